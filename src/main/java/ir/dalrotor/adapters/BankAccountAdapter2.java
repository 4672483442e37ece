/*
 * Binds one bank-card row layout to either a BankAccount or a BankCard, chosen once by
 * accountMode, and hides the row's delete controls so the list serves only for picking.
 * onBindViewHolder reads bank, number and status from the chosen model, looks a logo up in
 * BankLogoRegistry by a slice of the number, and wires a click that reports the holder's current
 * position. getItemCount reads the same list the mode selects, so in a given mode the other list
 * is never read.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.BankCardRowBinding;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.BankAccount;
import ir.dalrotor.models.BankCard;
import ir.dalrotor.utils.BankLogoRegistry;

import java.util.List;

import market.nobitex.testnet.R;

/**
 * The bank accounts (account mode) or cards of the user to pick one from, in the rows of
 * BankAccountAdapter/BankCardAdapter without their delete action. A tap reports the row's position
 * to the listener. The lists are the caller's and may change in place.
 */
public final class BankAccountAdapter2 extends RecyclerView.Adapter<BankAccountAdapter2.ViewHolder> {
    private final Context context;
    /**
     * Fixed at construction, so switching between accounts and cards needs a new adapter.
     */
    private final boolean accountMode;
    private final List<BankAccount> accounts;
    private final List<BankCard> cards;
    private final OnViewClickListener listener;

    public BankAccountAdapter2(Context context, boolean accountMode, List<BankAccount> accounts, List<BankCard> cards, OnViewClickListener listener) {
        this.context = context;
        this.accountMode = accountMode;
        this.accounts = accounts;
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BankCardRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BankCardRowBinding binding = holder.binding;
        String bank;
        String number;
        String status;
        Integer logo;
        // In account mode the logo key is the two characters at indexes 5 and 6 of the trimmed
        // shaba: a trimmed value "AB12345678" gives key "45", while null or fewer than seven
        // characters leaves logo null.
        if (accountMode) {
            BankAccount account = accounts.get(position);
            bank = account.getBank();
            number = account.getshaba();
            status = account.getStatus();
            // the bank code is the 5th and 6th digit of the shaba
            logo = number != null && number.trim().length() >= 7 ? BankLogoRegistry.Companion.getLogosByCode().get(number.trim().substring(5, 7)) : null;
        } else {
            BankCard card = cards.get(position);
            bank = card.getBank();
            number = card.getNumber();
            status = card.getStatus();
            // The card number is used untrimmed: "1234561111111111" looks up key "123456", and
            // null or fewer than six characters leaves logo null.
            logo = number != null && number.length() >= 6 ? BankLogoRegistry.Companion.getLogosByCardPrefix().get(number.substring(0, 6)) : null;
        }
        // Java string concatenation prints a null bank as "null" after the label.
        binding.bankName.setText(context.getString(R.string.bank_name) + " " + bank);
        binding.cardNumber.setText(number);
        binding.statusText.setText(AppUtils.translate(context, status));
        // Both delete controls are hidden on every bind because the shared row layout carries them
        // and this adapter offers no delete.
        binding.deleteImage.setVisibility(View.GONE);
        binding.progressDelete.setVisibility(View.GONE);
        // bankCardView is gone on the last row only: with 3 items, position 2 gives 2 + 1 == 3.
        binding.bankCardView.setVisibility(position + 1 == getItemCount() ? View.GONE : View.VISIBLE);
        // Clearing the image when no logo is found stops a recycled row from keeping the previous
        // bank's logo.
        if (logo != null) {
            binding.iconImage.setImageResource(logo);
        } else {
            binding.iconImage.setImageDrawable(null);
        }
        // The position is read from the holder at tap time rather than captured, so it stays right
        // after inserts or moves; it is RecyclerView.NO_POSITION (-1) while the row is being
        // removed.
        binding.getRoot().setOnClickListener(view -> listener.onViewClick(view, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return accountMode ? accounts.size() : cards.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final BankCardRowBinding binding;

        ViewHolder(BankCardRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
