/*
 * Holds the widgets of the task information screen and turns task values into their text, colour
 * spans, chart progress and visibility. Its context and widget fields have package access and are
 * not assigned in this class, so every method assumes they were bound beforehand. initAfterViews
 * must run before the formatting setters, because it loads the two colours they apply. The mode
 * setters choose which table rows and controls show, and the image area shows either a paged
 * adapter or one fetched default picture, never both. The VIEW_ID constants publish the ids of the
 * clickable widgets so callers can match clicks against them.
 */
package com.ixmero.android.application.mvc.view.detail;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import com.draradex.proto.R;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixnovik.framework.widget.chart.PieChartView;
import com.ixmero.android.application.mvc.helper.main.index.PlayIconView;
import com.ixmero.android.application.util.BaseImages;
import com.ixmero.application.aws.s3.download.ImageFetcher;
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerAdapter;
import com.ixmero.application.util.DateUtil;

import java.io.File;

public class TaskInfoFragmentView {
   public static final int LAYOUT_ID;
   public static final int VIEW_ID_COMPLETE_TASK;
   public static final int VIEW_ID_EDIT_TASK_IMAGE;
   public static final int VIEW_ID_INPUT_DONE_AMOUNT;
   public static final int VIEW_ID_INPUT_DONE_SECOND;
   public static final int VIEW_ID_START_DIARY_ACTIVITY;
   public static final int VIEW_ID_START_STOPWATCH;
   public static final int VIEW_ID_START_STOPWATCH_TIME;
   Button button_complete;
   Context context;
   FrameLayout frameLayout_startStopwatch;
   View horizontalDivider_ratingBar;
   ImageView imageView_check;
   ImageView imageView_diaryPencil;
   ImageView imageView_image;
   ImageView imageView_settingImage;
   ImageView imageView_startStopwatch;
   LinearLayout linearLayout_amountContainer;
   LinearLayout linearLayout_amountEdit;
   LinearLayout linearLayout_diary;
   LinearLayout linearLayout_pro;
   LinearLayout linearLayout_ratingBarScore;
   LinearLayout linearLayout_timeEdit;
   TaskInfoFragmentView.Listener listener;
   PieChartView pieChartView_dailyProgress;
   PieChartView pieChartView_todayProgress;
   PlayIconView playIconView;
   RatingBar ratingBar_score;
   TableLayout tableLayout_taskInfo;
   TableRow tableRow_date;
   TableRow tableRow_endDate;
   TableRow tableRow_extra;
   TableRow tableRow_period;
   TableRow tableRow_repeat;
   TableRow tableRow_total;
   int textTitleColor;
   TextView textView_amount;
   TextView textView_date;
   TextView textView_diaryBody;
   TextView textView_endDate;
   TextView textView_extra;
   TextView textView_periodInfor;
   TextView textView_range;
   TextView textView_repeat;
   TextView textView_secondOfStudy;
   TextView textView_targetTime;
   TextView textView_total;
   int ixmeroGreenColor;
   ViewPager viewPager_info_image;
   View view_amountDivider;

   static {
      LAYOUT_ID = R.layout.fragment_task_detail_info;
      VIEW_ID_START_STOPWATCH = R.id.imageView_startStopwatch;
      VIEW_ID_START_STOPWATCH_TIME = R.id.frameLayout_startStopwatch;
      VIEW_ID_START_DIARY_ACTIVITY = R.id.linearLayout_diary;
      VIEW_ID_INPUT_DONE_AMOUNT = R.id.linearLayout_amountEdit;
      VIEW_ID_INPUT_DONE_SECOND = R.id.linearLayout_timeEdit;
      VIEW_ID_EDIT_TASK_IMAGE = R.id.imageView_settingImage;
      VIEW_ID_COMPLETE_TASK = R.id.button_complete;
   }

   /**
    * Until this runs, textTitleColor and ixmeroGreenColor are 0, which is fully transparent, so
    * text spanned by setAmount, setDoneSecond or setDiaryBody would be invisible. Marking the
    * TextViews selected is what lets a marquee-ellipsized TextView scroll its text.
    */
   void initAfterViews() {
      this.textView_secondOfStudy.setSelected(true);
      this.textView_targetTime.setSelected(true);
      this.textView_amount.setSelected(true);
      this.textView_range.setSelected(true);
      this.textView_date.setSelected(true);
      this.textView_periodInfor.setSelected(true);
      // The score row starts hidden and read-only; setRatingBarScoreEnabled is the only method
      // here that shows it again.
      this.linearLayout_ratingBarScore.setVisibility(View.GONE);
      this.ratingBar_score.setEnabled(false);
      Resources resources = this.context.getResources();
      this.ixmeroGreenColor = resources.getColor(R.color.ixmero_green);
      this.textTitleColor = resources.getColor(R.color.text_title);
      this.linearLayout_pro.setVisibility(View.VISIBLE);
   }

   /**
    * Shows the pager and hides the single ImageView; setDefaultImage does the reverse, so
    * whichever runs last decides the image area.
    */
   public void setAdapter(ImageViewerAdapter adapter) {
      this.viewPager_info_image.setVisibility(View.VISIBLE);
      this.imageView_image.setVisibility(View.GONE);
      this.viewPager_info_image.setAdapter(adapter);
   }

   public void setAmount(int doneAmount, int totalAmount, String unit) {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      SpannableString doneText = new SpannableString(String.valueOf(doneAmount));
      ForegroundColorSpan span = new ForegroundColorSpan(this.textTitleColor);
      doneText.setSpan(span, 0, doneText.length(), 256);
      SpannableString totalText = new SpannableString(String.valueOf(totalAmount));
      span = new ForegroundColorSpan(this.textTitleColor);
      totalText.setSpan(span, 0, totalText.length(), 256);
      // For example, setAmount(3, 10, "pages") gives "3 / 10 pages" with both numbers coloured; a
      // null unit is concatenated as the text "null".
      builder.append(doneText).append(" / ").append(totalText).append(" " + unit);
      this.textView_amount.setText(builder);
      // Plain amounts carry no range, so a range left showing by setRangeAmount is hidden here.
      this.textView_range.setVisibility(View.GONE);
   }

   public void setAmountProgress(int doneAmount, int expectAmount) {
      // A zero target avoids dividing by zero: nothing done shows an empty, disabled chart with
      // only "%", while any done amount counts as complete and shows "100%".
      if(expectAmount == 0) {
         if(doneAmount == 0) {
            this.pieChartView_dailyProgress.setProgress(0.0F);
            this.pieChartView_dailyProgress.setText("%");
            this.pieChartView_dailyProgress.setEnabled(false);
         } else {
            this.pieChartView_dailyProgress.setProgress(1.0F);
            PieChartView chartView = this.pieChartView_dailyProgress;
            chartView.setText(String.valueOf(100) + "%");
            this.pieChartView_dailyProgress.setEnabled(true);
         }
      } else {
         PieChartView chartView = this.pieChartView_dailyProgress;
         chartView.setProgress(doneAmount, expectAmount);
         chartView = this.pieChartView_dailyProgress;
         PieChartView progressView = this.pieChartView_dailyProgress;
         // The label is getProgress() times 100, truncated toward zero, so a progress of 0.667 for
         // 2 of 3 shows "66%".
         chartView.setText(String.valueOf((int)(progressView.getProgress() * 100.0F)) + "%");
         this.pieChartView_dailyProgress.setEnabled(true);
      }
   }

   public void setByTimeTaskMode() {}

   /**
    * A check task has no target time, range, date, period, total or left-amount rows and cannot
    * have its amount edited; only the end-date row is always shown, with the repeat row following
    * the flag.
    */
   public void setCheckTaskMode(boolean repeatVisible) {
      this.textView_targetTime.setVisibility(View.GONE);
      this.textView_range.setVisibility(View.GONE);
      this.pieChartView_dailyProgress.setBackgroundResource(R.drawable.selector_circle);
      this.imageView_check.setVisibility(View.VISIBLE);
      this.linearLayout_amountEdit.setEnabled(false);
      this.textView_amount.setTextColor(this.context.getResources().getColor(R.color.text_title));
      this.tableRow_date.setVisibility(View.GONE);
      this.tableRow_period.setVisibility(View.GONE);
      this.tableRow_total.setVisibility(View.GONE);
      this.tableRow_extra.setVisibility(View.GONE);
      this.tableRow_endDate.setVisibility(View.VISIBLE);
      TableRow repeatRow = this.tableRow_repeat;
      byte visibility;
      if(repeatVisible) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      repeatRow.setVisibility(visibility);
   }

   /**
    * textResId is read only when the button is shown.
    */
   public void setCompleteButton(boolean visible, int textResId) {
      if(visible) {
         this.button_complete.setVisibility(View.VISIBLE);
         this.button_complete.setText(textResId);
      } else {
         this.button_complete.setVisibility(View.GONE);
      }

   }

   public void setDailyTaskMode() {}

   /**
    * Switches to the single ImageView, then asks ImageFetcher asynchronously for a random base
    * image. The callback loads the downloaded file, or the bundled default drawable when the file
    * is null, center-cropped to the full screen width and 144 dp high.
    */
   public void setDefaultImage() {
      this.viewPager_info_image.setVisibility(View.GONE);
      this.imageView_image.setVisibility(View.VISIBLE);
      ImageFetcher.getInstance(this.context).fetchImage("base", BaseImages.getRandomImage(), new ImageFetcher.OnImageFetchedListener<File>() {
         @Override
         public void onImageDownloaded(File file) {
            int widthPixels = ScreenUtil.getWidthPixels(TaskInfoFragmentView.this.context);
            int heightPixels = (int)ScreenUtil.dipToPixel(TaskInfoFragmentView.this.context, 144.0D);
            Picasso picasso = Picasso.with(TaskInfoFragmentView.this.context);
            (file != null ? picasso.load(file) : picasso.load(R.drawable.ic_default_image_03)).centerCrop()
                  .resize(widthPixels, heightPixels).into(TaskInfoFragmentView.this.imageView_image);
         }
      });
   }

   public void setDiaryBody(String body) {
      this.textView_diaryBody.setText(body);
      this.textView_diaryBody.setTextColor(this.textTitleColor);
   }

   /**
    * The diary container, pencil icon and body text always share one visibility.
    */
   public void setDiaryBodyEnabled(boolean enabled) {
      byte visibility;
      if(enabled) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      this.linearLayout_diary.setVisibility(visibility);
      this.imageView_diaryPencil.setVisibility(visibility);
      this.textView_diaryBody.setVisibility(visibility);
   }

   /**
    * Splits seconds into zero-padded hours, minutes and seconds, each coloured green and followed
    * by its label string and a space; 3725 gives 1 h, (3725 - 3600) / 60 = 2 min and 3725 % 60 = 5
    * s, shown as "01", "02", "05". Hours are not capped, so 100 hours prints as "100".
    */
   public void setDoneSecond(int totalSeconds) {
      int hours = totalSeconds / 3600;
      int minutes = (totalSeconds - hours * 3600) / 60;
      int seconds = totalSeconds % 60;
      SpannableStringBuilder builder = new SpannableStringBuilder();
      SpannableString text = new SpannableString(String.format("%02d", Integer.valueOf(hours)));
      ForegroundColorSpan span = new ForegroundColorSpan(this.ixmeroGreenColor);
      text.setSpan(span, 0, text.length(), 256);
      builder.append(text).append(this.context.getString(R.string.label_hour)).append(" ");
      text = new SpannableString(String.format("%02d", Integer.valueOf(minutes)));
      span = new ForegroundColorSpan(this.ixmeroGreenColor);
      text.setSpan(span, 0, text.length(), 256);
      builder.append(text).append(this.context.getString(R.string.label_minute)).append(" ");
      text = new SpannableString(String.format("%02d", Integer.valueOf(seconds)));
      span = new ForegroundColorSpan(this.ixmeroGreenColor);
      text.setSpan(span, 0, text.length(), 256);
      builder.append(text).append(this.context.getString(R.string.label_second)).append(" ");
      this.textView_secondOfStudy.setText(builder);
   }

   public void setExpectSecond(int expectSecond) {
      // Leftover seconds are dropped before splitting: 5430 gives 90 minutes, which is 1 hour 30
      // minutes, and a target under 60 seconds shows 0 hours 0 minutes.
      int totalMinutes = expectSecond / 60;
      int hours = totalMinutes / 60;
      int minutes = totalMinutes % 60;
      TextView targetTimeView = this.textView_targetTime;
      Context context = this.context;
      int formatResId = R.string.fragment_taskinfor_textview_format_target_time;
      Object[] formatArgs = new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes)};
      targetTimeView.setText(context.getString(formatResId, formatArgs));
   }

   public void setImagePosition(int position) {
      this.viewPager_info_image.setCurrentItem(position);
   }

   public void setInputDoneAmountButtonEnabled(boolean enabled) {
      this.linearLayout_amountEdit.setEnabled(enabled);
   }

   public void setLeftAmount(int leftAmount, String unit) {
      TextView extraView = this.textView_extra;
      Context context = this.context;
      int formatResId = R.string.fragment_taskinfor_textview_format_left_amount;
      Object[] formatArgs = new Object[2];
      Integer amount;
      // A negative amount, meaning the target is exceeded, is shown as 0 left.
      if(leftAmount <= 0) {
         amount = Integer.valueOf(0);
      } else {
         amount = Integer.valueOf(leftAmount);
      }

      formatArgs[0] = amount;
      formatArgs[1] = unit;
      extraView.setText(context.getString(formatResId, formatArgs));
   }

   public void setListener(TaskInfoFragmentView.Listener listener) {
      this.listener = listener;
   }

   /**
    * Builds the same spanned "done / total unit" text as setAmount and then shows the range,
    * formatted with a leading space, e.g. " 5 - 20".
    */
   public void setRangeAmount(int doneAmount, int totalAmount, String unit, String rangeStart, String rangeEnd) {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      SpannableString doneText = new SpannableString(String.valueOf(doneAmount));
      ForegroundColorSpan span = new ForegroundColorSpan(this.textTitleColor);
      doneText.setSpan(span, 0, doneText.length(), 256);
      SpannableString totalText = new SpannableString(String.valueOf(totalAmount));
      span = new ForegroundColorSpan(this.textTitleColor);
      totalText.setSpan(span, 0, totalText.length(), 256);
      builder.append(doneText).append(" / ").append(totalText).append(" " + unit);
      this.textView_amount.setText(builder);
      this.textView_range.setText(String.format(" %s - %s", new Object[]{rangeStart, rangeEnd}));
      this.textView_range.setVisibility(View.VISIBLE);
   }

   public void setRatingBarScore(float score) {
      this.ratingBar_score.setRating(score);
   }

   /**
    * The score row and its divider are always shown or hidden together.
    */
   public void setRatingBarScoreEnabled(boolean enabled) {
      byte visibility;
      if(enabled) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      this.linearLayout_ratingBarScore.setVisibility(visibility);
      this.horizontalDivider_ratingBar.setVisibility(visibility);
   }

   /**
    * The stopwatch icon, its frame and the time-edit row are three ways to start timing, so they
    * are enabled or disabled together.
    */
   public void setStopwatchButtonEnabled(boolean enabled) {
      this.imageView_startStopwatch.setEnabled(enabled);
      this.frameLayout_startStopwatch.setEnabled(enabled);
      this.linearLayout_timeEdit.setEnabled(enabled);
   }

   /**
    * Both date rows get the same text; the mode setters decide which is visible, and check-task
    * mode shows only the end date.
    */
   public void setTaskDate(String date) {
      this.textView_date.setText(date);
      this.textView_endDate.setText(date);
   }

   public void setTaskPeriod(int startDate, int endDate) {
      String startText = DateUtil.formatToStringSlash(startDate);
      String endText = DateUtil.formatToStringSlash(endDate);
      // Each date is an int passed to DateUtil and joined as "start - end" without the leading
      // space used by setRangeAmount.
      String periodText = String.format("%s - %s", new Object[]{startText, endText});
      this.textView_periodInfor.setText(periodText);
   }

   public void setTimeTaskMode() {}

   public void setTotal(int doneAmount, int totalAmount, String unit) {
      TextView totalView = this.textView_total;
      Context context = this.context;
      int formatResId = R.string.fragment_taskinfor_textview_format_fraction;
      // The format string receives done, total and unit in this order.
      Object[] formatArgs = new Object[]{Integer.valueOf(doneAmount), Integer.valueOf(totalAmount), unit};
      totalView.setText(context.getString(formatResId, formatArgs));
   }

   public interface Listener {
   }
}
