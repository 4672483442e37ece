package ir.dalrotor.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.AttemptsRowBinding;
import ir.dalrotor.models.LoginAttempt;

import java.util.List;

import market.nobitex.testnet.R;

/**
 * Adapter for a list of [LoginAttempt] rows: user agent, translated status
 * (green when "Successful", red otherwise), IP, date and the version taken
 * from the user agent. The first row gets a rounded-corner background.
 */
public final class LoginAttemptAdapter extends RecyclerView.Adapter<LoginAttemptAdapter.LoginAttemptViewHolder> {

    private final Context context;
    private final List<LoginAttempt> attempts;

    public LoginAttemptAdapter(Context context, List<? extends LoginAttempt> attempts) {
        this.context = context;
        // The list is kept by reference, and the adapter only reads it.
        this.attempts = (List<LoginAttempt>) attempts;
    }

    @NonNull
    @Override
    public LoginAttemptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AttemptsRowBinding binding = AttemptsRowBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new LoginAttemptViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LoginAttemptViewHolder holder, int position) {
        LoginAttempt attempt = attempts.get(position);
        // Only position 0 gets the rounded-corner background, so only the top row of the list
        // shows rounded corners.
        if (position == 0) {
            holder.binding.detailsLayout.setBackground(context.getDrawable(R.drawable.round_corner));
        } else {
            holder.binding.detailsLayout.setBackground(holder.defaultBackground);
        }
        holder.binding.userAgent.setText(attempt.getUserAgent());
        // The text is the translated status, but the colour below is chosen from the raw status.
        holder.binding.status.setText(AppUtils.translate(context, attempt.getStatus()));
        // Only the exact string "Successful" is green. Every other status, including differently
        // cased ones, is red.
        if (attempt.getStatus().equals("Successful")) {
            holder.binding.status.setTextColor(context.getResources().getColor(R.color.new_green));
        } else {
            holder.binding.status.setTextColor(context.getResources().getColor(R.color.red_color));
        }
        holder.binding.ip.setText(attempt.getIp());
        holder.binding.date.setText(AppUtils.formatDate(attempt.getCreatedAt(), false, true, false));
        // For example, "Mozilla/5.0 (X11)" gives "5.0 ", keeping the space before '('. With no
        // '/', index 1 is out of bounds. The exception is swallowed, and the version text is
        // cleared on this bind.
        try {
            // Text between the first '/' and the next '(' of the user agent; a limit of -1 keeps empty parts.
            holder.binding.version.setText(
                    attempt.getUserAgent().split("/", -1)[1].split("\\(", -1)[0]
            );
        } catch (Exception ignored) {
            holder.binding.version.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return attempts.size();
    }

    public static final class LoginAttemptViewHolder extends RecyclerView.ViewHolder {

        private final AttemptsRowBinding binding;
        private final Drawable defaultBackground;

        public LoginAttemptViewHolder(AttemptsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultBackground = binding.detailsLayout.getBackground();
        }

        public AttemptsRowBinding getBinding() {
            return binding;
        }
    }
}
