/*
 * Builds one styled text line per notification for an inbox-style summary, and turns a timestamp
 * into a short label whose form depends on how long ago it was. makeStyledNotificationInboxLine
 * gets the label from getMeaningfulDateFromTimestamp, then styles it and the leading glyph with
 * spans.
 */
package lt.aldeto.libraries.notificationcontroller.utilities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lt.aldeto.libraries.notificationcontroller.data.models.BaseNotificationModel;

public class NotificationHelper {

    public static <N extends BaseNotificationModel> SpannableString makeStyledNotificationInboxLine(
            final Context context, final N notification) {

        // Date text
        String meaningfulDate = getMeaningfulDateFromTimestamp(context, notification.getWhen());
        // The layout is glyph at index 0, space at 1, date from 2, then two spaces and the
        // content. The spans below rely on this: a date "Mon." of length 4 gives a span from 1 to
        // 6, covering " Mon." and stopping before the first trailing space.
        String coloredNotificationText = "\u25A0 " + meaningfulDate + "  " + notification.getConfiguration().getContent(context);

        // Styling
        SpannableStringBuilder boldString = new SpannableStringBuilder(coloredNotificationText);
        RelativeSizeSpan relSizeSpan = new RelativeSizeSpan(0.80f);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan greyColorSpan = new ForegroundColorSpan(Color.DKGRAY);
        ForegroundColorSpan primaryColorSpan = new ForegroundColorSpan(notification.getConfiguration().getPriorityColor(context));

        // Set the notification date to be slightly smaller, grey and bold
        boldString.setSpan(relSizeSpan, 1, 2 + meaningfulDate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        boldString.setSpan(boldSpan, 1, 2 + meaningfulDate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        boldString.setSpan(greyColorSpan, 1, 2 + meaningfulDate.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Only the leading glyph gets the notification's priority color.
        boldString.setSpan(primaryColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return SpannableString.valueOf(boldString);
    }

    public static String getMeaningfulDateFromTimestamp(Context context, long timestamp) {

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(timestamp);
        String date_time;
        // The elapsed time from the timestamp to now picks the format. A future timestamp gives a
        // negative value and falls into the time-only branch.
        long displayTime = System.currentTimeMillis() - timestamp;

        // Under 24 hours elapsed shows only the time of day, even when the time fell on the
        // previous calendar day.
        if (displayTime < (1000 * 60 * 60 * 24)) {
            date_time = DateUtils.formatDateTime(context, cal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME);
        } else if (displayTime < TimeUnit.DAYS.toMillis(7)) {
            date_time = DateFormat.format("EEE.", cal).toString();
        } else if (displayTime < TimeUnit.DAYS.toMillis(28)) {
            date_time = DateUtils.formatDateTime(context, cal.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE);
        } else {
            // At 28 days or more the numeric date gains the year. Between 7 and 28 days it has
            // none.
            date_time = DateUtils.formatDateTime(context, cal.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
        }
        return date_time;
    }

}
