/*
 * Builds styled messages for deposit and send screens as SpannableStringBuilder objects ready for
 * a TextView. Each builder picks Persian text when the language string equals "fa" and English
 * otherwise, then appends segments in order: fixed phrases in a gray color resource, and the
 * caller's values in bold with the theme's colorWhite. A segment is styled by recording the
 * builder length before the append and spanning from there to the new length, so each segment's
 * append and its spans must stay together in this order. INSTANCE is the only instance, and the
 * class keeps no state.
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import ir.dalrotor.AppUtils;

import market.nobitex.testnet.R;

public final class SpanTextBuilder {
    public static final SpanTextBuilder INSTANCE = new SpanTextBuilder();

    private SpanTextBuilder() {
    }

    /**
     * Five segments: gray lead-in, bold white coin name, gray joiner, bold white contract address,
     * gray warning. In English with coinname "USDT" and contractAddress "abc123", gray covers 0 to
     * 26, bold white 26 to 30, gray 30 to 57, bold white 57 to 63, and the warning is gray from 63
     * to the end. A null language throws NullPointerException at the equals check.
     */
    public final SpannableStringBuilder buildTokenContractText(String coinname, String contractAddress, Context context, String language) {

        // Gray comes from a color resource and white from the colorWhite attribute of this
        // context's theme; both are read once and reused for every segment in either branch.
        int gray=ContextCompat.getColor(context, R.color.gray_exchange2);
        int white= ViewUtilsKt.getColorFromAttr(context,R.attr.colorWhite,null,false,6,null);

        // Exact, case-sensitive match: "FA" or "fa-IR" fall through to the English branch.
        if (language.equals("fa")){
            SpannableStringBuilder spannable2 =  new SpannableStringBuilder();
            // Each segment needs its own span object: setting a span that is already attached
            // moves it to the new range instead of adding a second one, so reusing one gray span
            // would leave only the last gray segment colored.
            ForegroundColorSpan foregroundSpanGray = new ForegroundColorSpan(gray);
            int start2=spannable2.length();
            spannable2.append("آدرس کانترکت ارز ");
            // SPAN_INCLUSIVE_EXCLUSIVE gives the style to text inserted at the segment's start but
            // not to text appended at its end, so the next append starts unstyled and gets its own
            // spans.
            spannable2.setSpan(foregroundSpanGray,start2,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(white);
            int start02=spannable2.length();
            // start02 and coinstart both equal the length before the coin name is appended, so the
            // bold span and the white span cover exactly the same range.
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int coinstart=spannable2.length();
            spannable2.append(coinname);
            spannable2.setSpan(boldSpan,coinstart,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable2.setSpan(colorSpan2,start02,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundSpanGray2 = new ForegroundColorSpan(gray);
            int start4=spannable2.length();
            spannable2.append(" در این شبکه با ");
            spannable2.setSpan(foregroundSpanGray2,start4,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(white);
            int start04=spannable2.length();
            StyleSpan boldSpan4 = new StyleSpan(Typeface.BOLD);
            int contractstart=spannable2.length();
            spannable2.append(contractAddress);
            spannable2.setSpan(boldSpan4,contractstart,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable2.setSpan(colorSpan4,start04,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundSpanGray3 = new ForegroundColorSpan(gray);
            int start6=spannable2.length();
            // Nothing is appended after this warning, so its gray span runs to the end of the
            // text.
            spannable2.append(" تمام میشود . واریز توکن های مشابه با آدرس کانترکت متفاوت باعث از دست رفتن دارایی شما میشود و قابل بازیابی نمیباشد");
            spannable2.setSpan(foregroundSpanGray3,start6,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);




            return spannable2;
        }else {
            // English branch: the same five segments and span ranges as the Persian one, with only
            // the fixed phrases changed, so styling changes have to be made in both branches to
            // keep them alike.
            SpannableStringBuilder spannable1 =  new SpannableStringBuilder();
            ForegroundColorSpan foregroundSpanGray = new ForegroundColorSpan(gray);
            int start1=spannable1.length();
            spannable1.append("token contract address of ");
            spannable1.setSpan(foregroundSpanGray,start1,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(white);
            int start01=spannable1.length();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int coinstart=spannable1.length();
            spannable1.append(coinname);
            spannable1.setSpan(boldSpan,coinstart,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable1.setSpan(colorSpan1,start01,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundSpanGray2 = new ForegroundColorSpan(gray);
            int start3=spannable1.length();
            // Spaces before and after the values belong to the gray phrases, so the bold values
            // carry no padding.
            spannable1.append(" on this network ends with ");
            spannable1.setSpan(foregroundSpanGray2,start3,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(white);
            int start04=spannable1.length();
            StyleSpan boldSpan3 = new StyleSpan(Typeface.BOLD);
            int contractstart=spannable1.length();
            spannable1.append(contractAddress);
            spannable1.setSpan(boldSpan3,contractstart,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable1.setSpan(colorSpan3,start04,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundSpanGray3 = new ForegroundColorSpan(gray);
            int start5=spannable1.length();
            spannable1.append(" Depositing similar tokens with a different contract address will result in the loss of your assets and cannot be recovered");
            spannable1.setSpan(foregroundSpanGray3,start5,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);



            return spannable1;
        }

    }


    /**
     * The coin is lowercased and passed through AppUtils.translate, and one bold white range
     * covers amount, space and translated name together. In English with amount "0.5" and coin
     * "BTC", gray "send " covers 0 to 5, "0.5 " plus the translated name of "btc" is bold white
     * from 5 to 9 plus that name's length, and " to this Address" follows in gray.
     */
    public final SpannableStringBuilder buildSendToAddressText(String amount, String coin, Context context, String language) {

       int gray=ContextCompat.getColor(context, R.color.gray_exchange2);
       int white= ViewUtilsKt.getColorFromAttr(context,R.attr.colorWhite,null,false,6,null);

        if (language.equals("fa")){
            SpannableStringBuilder spannable2 =  new SpannableStringBuilder();
            ForegroundColorSpan foregroundSpanGray = new ForegroundColorSpan(gray);
            int start2=spannable2.length();
            spannable2.append("ارسال ");
            spannable2.setSpan(foregroundSpanGray,start2,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(white);
            int start02=spannable2.length();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int coinstart=spannable2.length();
            // Locale.ROOT keeps the lowercasing the same whatever the device language, so the key
            // given to translate does not vary with locale.
            String coinname=coin.toLowerCase(Locale.ROOT);
            // The bold range starts at coinstart, taken before this append, so it holds the amount
            // as well as the coin name.
            spannable2.append(amount+" "+AppUtils.translate(context,coinname));
            spannable2.setSpan(boldSpan,coinstart,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable2.setSpan(colorSpan2,start02,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundSpanGray2 = new ForegroundColorSpan(gray);
            int start3=spannable2.length();
            spannable2.append(" به آدرس");
            spannable2.setSpan(foregroundSpanGray2,start3,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannable2;
        }else {
            SpannableStringBuilder spannable1 =  new SpannableStringBuilder();
            ForegroundColorSpan foregroundSpanGray = new ForegroundColorSpan(gray);
            int start1=spannable1.length();
            spannable1.append("send ");
            spannable1.setSpan(foregroundSpanGray,start1,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(white);
            int start01=spannable1.length();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int coinstart=spannable1.length();
            String coinname=coin.toLowerCase(Locale.ROOT);
            spannable1.append(amount+" "+AppUtils.translate(context,coinname));
            spannable1.setSpan(boldSpan,coinstart,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable1.setSpan(colorSpan1,start01,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundSpanGray2 = new ForegroundColorSpan(gray);
            int start2=spannable1.length();
            spannable1.append(" to this Address");
            spannable1.setSpan(foregroundSpanGray2,start2,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            return spannable1;
        }


    }

    /**
     * The same layout and coin handling as buildSendToAddressText; only the closing gray phrase
     * differs, naming an invoice instead of an address.
     */
    public final SpannableStringBuilder buildSendToInvoiceText(String amount, String coin, Context context, String language) {

        int gray=ContextCompat.getColor(context, R.color.gray_exchange2);
        int white=ViewUtilsKt.getColorFromAttr(context,R.attr.colorWhite,null,false,6,null);

        if (language.equals("fa")){
            SpannableStringBuilder spannable2 =  new SpannableStringBuilder();
            ForegroundColorSpan foregroundSpanGray = new ForegroundColorSpan(gray);
            int start2=spannable2.length();
            spannable2.append("ارسال ");
            spannable2.setSpan(foregroundSpanGray,start2,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(white);
            int start02=spannable2.length();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int coinstart=spannable2.length();
            String coinname=coin.toLowerCase(Locale.ROOT);
            spannable2.append(amount+" "+AppUtils.translate(context,coinname));
            spannable2.setSpan(boldSpan,coinstart,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable2.setSpan(colorSpan2,start02,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundSpanGray2 = new ForegroundColorSpan(gray);
            int start3=spannable2.length();
            spannable2.append(" به صورت حساب");
            spannable2.setSpan(foregroundSpanGray2,start3,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannable2;
        }else {
            SpannableStringBuilder spannable1 =  new SpannableStringBuilder();
            ForegroundColorSpan foregroundSpanGray = new ForegroundColorSpan(gray);
            int start1=spannable1.length();
            spannable1.append("send ");
            spannable1.setSpan(foregroundSpanGray,start1,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(white);
            int start01=spannable1.length();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int coinstart=spannable1.length();
            String coinname=coin.toLowerCase(Locale.ROOT);
            spannable1.append(amount+" "+AppUtils.translate(context,coinname));
            spannable1.setSpan(boldSpan,coinstart,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable1.setSpan(colorSpan1,start01,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundSpanGray2 = new ForegroundColorSpan(gray);
            int start2=spannable1.length();
            spannable1.append(" to this Invoice");
            spannable1.setSpan(foregroundSpanGray2,start2,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            return spannable1;
        }


    }

    /**
     * Gray lead-in about the minimum deposit on this network, then bold white amount and coin,
     * then a gray note that lower amounts will not be charged. Unlike the send builders, coinName
     * is appended as given, with no lowercasing or translation.
     */
    public final SpannableStringBuilder buildMinWithdrawText(String minwithdraw, String coinName, Context context, String langugage) {
        if (langugage.equals("fa")){
            SpannableStringBuilder spannable2 =  new SpannableStringBuilder();
            // Here the colors are looked up inside each branch, and gray is read twice from the
            // same resource, so both gray spans get the same color.
            int gray=ContextCompat.getColor(context, R.color.gray_exchange2);
            ForegroundColorSpan foregroundSpanGray = new ForegroundColorSpan(gray);
            int start0=spannable2.length();
            spannable2.append("حداقل مبلغ واریز بر روی این شبکه ");
            spannable2.setSpan(foregroundSpanGray,start0,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int white=ViewUtilsKt.getColorFromAttr(context,R.attr.colorWhite,null,false,6,null);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(white);
            int start02=spannable2.length();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int coinstart=spannable2.length();
            // minwithdraw and coinName are joined by one space, and both fall inside the bold
            // white range.
            spannable2.append(minwithdraw +" "+coinName);
            spannable2.setSpan(boldSpan,coinstart,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable2.setSpan(colorSpan,start02,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            int gray2=ContextCompat.getColor(context, R.color.gray_exchange2);
            ForegroundColorSpan foregroundSpanGray2 = new ForegroundColorSpan(gray2);
            int start2=spannable2.length();
            spannable2.append(" بوده و مبالغ کمتر شارژ نخواهد شد");
            spannable2.setSpan(foregroundSpanGray2,start2,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannable2;
        }else {
            SpannableStringBuilder spannable1 =  new SpannableStringBuilder();
            int gray=ContextCompat.getColor(context, R.color.gray_exchange2);
            ForegroundColorSpan foregroundSpanGray = new ForegroundColorSpan(gray);
            int start0=spannable1.length();
            spannable1.append("Minimum deposit amount on this network is ");
            spannable1.setSpan(foregroundSpanGray,start0,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int white=ViewUtilsKt.getColorFromAttr(context,R.attr.colorWhite,null,false,6,null);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(white);
            int start02=spannable1.length();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int coinstart=spannable1.length();
            spannable1.append(minwithdraw +" "+coinName);
            spannable1.setSpan(boldSpan,coinstart,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable1.setSpan(colorSpan,start02,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            int gray2=ContextCompat.getColor(context, R.color.gray_exchange2);
            ForegroundColorSpan foregroundSpanGray2 = new ForegroundColorSpan(gray2);
            int start2=spannable1.length();
            spannable1.append(" and lower amounts will not be charged");
            spannable1.setSpan(foregroundSpanGray2,start2,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannable1;
          }

    }

    /**
     * Builds "send <amount> toman" text aimed at an account, with no coin lookup; the currency
     * word is fixed per language and shares the bold white range with the amount.
     */
    public final SpannableStringBuilder buildSendToAccountText(String amount, Context context, String language) {

        int gray=ContextCompat.getColor(context, R.color.gray_exchange2);
        int white=ViewUtilsKt.getColorFromAttr(context,R.attr.colorWhite,null,false,6,null);

        if (language.equals("fa")){
            SpannableStringBuilder spannable2 =  new SpannableStringBuilder();
            ForegroundColorSpan foregroundSpanGray = new ForegroundColorSpan(gray);
            int start2=spannable2.length();
            spannable2.append("ارسال ");
            spannable2.setSpan(foregroundSpanGray,start2,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(white);
            int start02=spannable2.length();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int coinstart=spannable2.length();

            // In Persian, the space before the closing phrase belongs to the gray segment.
            spannable2.append(amount+" تومان");
            spannable2.setSpan(boldSpan,coinstart,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable2.setSpan(colorSpan2,start02,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundSpanGray2 = new ForegroundColorSpan(gray);
            int start3=spannable2.length();
            spannable2.append(" به حساب");
            spannable2.setSpan(foregroundSpanGray2,start3,spannable2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannable2;
        }else {
            SpannableStringBuilder spannable1 =  new SpannableStringBuilder();
            ForegroundColorSpan foregroundSpanGray = new ForegroundColorSpan(gray);
            int start1=spannable1.length();
            spannable1.append("send ");
            spannable1.setSpan(foregroundSpanGray,start1,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(white);
            int start01=spannable1.length();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int coinstart=spannable1.length();
            // In English, the space after "toman" lies inside the bold segment and the closing
            // phrase has no leading space, so the gap between them is styled bold.
            spannable1.append(amount+" toman ");
            spannable1.setSpan(boldSpan,coinstart,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable1.setSpan(colorSpan1,start01,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundSpanGray2 = new ForegroundColorSpan(gray);
            int start2=spannable1.length();
            spannable1.append("to this account");
            spannable1.setSpan(foregroundSpanGray2,start2,spannable1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            return spannable1;
        }


    }




}
