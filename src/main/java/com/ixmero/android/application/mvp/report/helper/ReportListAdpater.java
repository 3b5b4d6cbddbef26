/*
 * Supplies the rows of the report list to a RecyclerView and picks a row kind from each item's
 * report type. Daily reports show done time, achievement rate, title and date. Weekly and monthly
 * reports share one layout with description, title and a date range. When enabled, one loading
 * footer is appended after the last report. setDatas and setUseFooter only change fields and
 * notify nothing, so the owner has to call a RecyclerView notify method afterwards. Clicks are
 * forwarded to the OnReportItemClickListener together with the position captured at bind time.
 */
package com.ixmero.android.application.mvp.report.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import com.draradex.proto.R;
import com.ixmero.android.application.mvp.report.list.DailyReportListActivity;
import com.ixmero.android.application.server.json.report.ReportJson;
import com.ixmero.application.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_NONE covers report types other than the three known ones. TYPE_FOOTER marks the extra
     * row after the data.
     */
    final private static int TYPE_NONE = 0;
    final private static int TYPE_DAILY = 1;
    final private static int TYPE_WEEKLY = 2;
    final private static int TYPE_MONTHLY = 3;
    final private static int TYPE_FOOTER = 4;

    /**
     * setDatas stores the caller's list reference itself, so the adapter and the caller share the
     * same list.
     */
    List<ReportItemData> datas = new ArrayList<>();
    DailyReportListActivity.OnReportItemClickListener onReportItemClickListener;
    RequestManager glideRequestManager;
    /**
     * When true, the item count grows by one, and the position just past the data maps to the
     * footer.
     */
    boolean isUseFooter;
    public ReportListAdpater(RequestManager glideRequestManager, DailyReportListActivity.OnReportItemClickListener onReportItemClickListener) {
        this.glideRequestManager = glideRequestManager;
        this.onReportItemClickListener = onReportItemClickListener;
        isUseFooter = false;
    }

    @Override
    public int getItemCount() {
        // For example, 10 reports with the footer on give 11 rows; with an empty list and the
        // footer on, only the footer shows.
        return datas.size() + (isUseFooter? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isUseFooter) {
            // The footer sits at index datas.size(). Checking for it first keeps datas.get from
            // going out of bounds.
            if (position == datas.size()) {
                return TYPE_FOOTER;
            }
        }
        ReportJson.ReportType reportType = datas.get(position).reportType;
        int viewType = TYPE_NONE;
        // A type matching none of the three checks stays TYPE_NONE and gets an empty placeholder
        // holder.
        if (reportType.equals(ReportJson.ReportType.DailyReport)) {
            viewType = TYPE_DAILY;
        }
        if (reportType.equals(ReportJson.ReportType.WeeklyReport)) {
            viewType = TYPE_WEEKLY;
        }
        if (reportType.equals(ReportJson.ReportType.MonthlyReport)) {
            viewType = TYPE_MONTHLY;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer and placeholder holders carry no data, so only the two report holders are bound;
        // position indexes datas directly.
        if (holder instanceof DailyReportItemView) {
            ((DailyReportItemView) holder).bindView(datas.get(position), position);
        }
        if (holder instanceof WeeklyAndMonthlyReportItemView) {
            ((WeeklyAndMonthlyReportItemView) holder).bindView(datas.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        View view;
        if (TYPE_DAILY == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_daily_report_list_item, parent, false);
            viewHolder = new DailyReportItemView(view, onReportItemClickListener);
        }
        else if (TYPE_MONTHLY == viewType || TYPE_WEEKLY == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_weekly_and_monthly_report_list_item, parent, false);
            viewHolder = new WeeklyAndMonthlyReportItemView(view,  onReportItemClickListener, glideRequestManager);
        } else if (TYPE_FOOTER == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_footer_loading, parent, false);
            viewHolder = new FooterView(view);
        } else {
            // Unknown types get a bare View, so every position still receives a holder.
            viewHolder = new NoneView(new View(parent.getContext()));
        }

        return viewHolder;
    }

    public void setDatas(List<ReportItemData> reportItems) {
        datas = reportItems;
    }

    /**
     * Only flags the item as read. The badge hides only after the owner rebinds the row, for
     * example through notifyItemChanged.
     */
    public void setReadIsTrue(int position) {
        ReportItemData reportItem = datas.get(position);
        reportItem.isRead = true;
    }


    /**
     * Flat row model built from a server report. Daily rows use date, doneSecond, achevmentRate
     * and version. Weekly and monthly rows use startDate, endDate, description and reportURL.
     */
    public static class ReportItemData {
        public long id;
        public boolean isRead;
        public String reportURL;
        public String date;
        public int doneSecond;
        public int achevmentRate;
        public String title;
        public int version;

        public String description;

        public String startDate;
        public String endDate;

        public ReportJson.ReportType reportType;

        public int score;
    }

    public static class DailyReportItemView extends RecyclerView.ViewHolder{
        TextView textView_reportDate;
        TextView textView_dayDoneTime;
        TextView textView_dayAchievementRate;
        TextView textView_reportTitle;
        ImageView imageView_isReadReportBadge;
        DailyReportListActivity.OnReportItemClickListener onReportItemClickListener;
        Context context;
        public DailyReportItemView(View itemView, DailyReportListActivity.OnReportItemClickListener onReportItemClickListener) {
            super(itemView);
            imageView_isReadReportBadge = (ImageView) itemView.findViewById(R.id.imageView_isReadReportBadge);
            textView_reportDate = (TextView) itemView.findViewById(R.id.textView_reportDate);
            textView_dayAchievementRate = (TextView) itemView.findViewById(R.id.textView_dayAchievementRate);
            textView_reportTitle = (TextView) itemView.findViewById(R.id.textView_reportTitle);
            textView_dayDoneTime = (TextView) itemView.findViewById(R.id.textView_dayDoneTime);

            this.onReportItemClickListener = onReportItemClickListener;
            context = itemView.getContext();
        }

        public void bindView(final ReportItemData reportItemData, final int position) {
            // The badge marks unread reports; a read report hides it with GONE, so it takes no
            // space.
            if (!reportItemData.isRead) {
                imageView_isReadReportBadge.setVisibility(View.VISIBLE);
            } else {
                imageView_isReadReportBadge.setVisibility(View.GONE);
            }

            textView_dayDoneTime.setText(DateUtil.formatDoneSecondToTime(context, reportItemData.doneSecond, R.string.format_hour_minute_colon));
            // The rate is shown as a whole number with a percent sign, for example 85 becomes
            // "85%".
            textView_dayAchievementRate.setText(reportItemData.achevmentRate+"%");
            textView_reportTitle.setText(reportItemData.title);
            textView_reportDate.setText(DateUtil.formatToDate(reportItemData.date));
            // A new listener is set on every bind, capturing this bind's data and position, so a
            // recycled holder never fires for its previous item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReportItemClickListener.onClickDailyReportItemView(reportItemData.date, position, reportItemData.version);
                }
            });
        }
    }

    public static class WeeklyAndMonthlyReportItemView extends RecyclerView.ViewHolder{
        TextView textView_reportTitle;
        TextView textView_reportDate;
        TextView textView_score;
        ImageView imageView_reportIcon;
        ImageView imageView_isReadReportBadge;
        DailyReportListActivity.OnReportItemClickListener onReportItemClickListener;
        RequestManager glideRequestManager;

        public WeeklyAndMonthlyReportItemView(View itemView, DailyReportListActivity.OnReportItemClickListener onReportItemClickListener, RequestManager glideRequestManager) {
            super(itemView);
            imageView_reportIcon = (ImageView) itemView.findViewById(R.id.imageView_reportIcon);
            imageView_isReadReportBadge = (ImageView) itemView.findViewById(R.id.imageView_isReadReportBadge);
            textView_reportTitle = (TextView) itemView.findViewById(R.id.textView_reportTitle);
            textView_reportDate = (TextView) itemView.findViewById(R.id.textView_reportDate);
            textView_score = (TextView) itemView.findViewById(R.id.textView_score);
            this.onReportItemClickListener = onReportItemClickListener;
            this.glideRequestManager = glideRequestManager;
        }

        public void bindView(final ReportItemData reportItemData, final int position) {
            if (!reportItemData.isRead) {
                imageView_isReadReportBadge.setVisibility(View.VISIBLE);
            } else {
                imageView_isReadReportBadge.setVisibility(View.GONE);
            }

            // Only monthly reports replace the icon here; weekly rows keep the icon they already
            // show.
            if (reportItemData.reportType.equals(ReportJson.ReportType.MonthlyReport)) {
                imageView_reportIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_reportlist_monthly));
            }

            // The score view displays the description string, not the numeric score field.
            textView_score.setText(reportItemData.description);
            textView_reportTitle.setText(reportItemData.title);
            textView_reportDate.setText(DateUtil.formatToRangeDate(reportItemData.startDate, reportItemData.endDate));


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Weekly and monthly clicks pass the report URL, so the listener can open that
                    // page.
                    onReportItemClickListener.onClickWeeklyAndMonthlyReportItemView(reportItemData.reportURL, position);
                }
            });
        }
    }

    /**
     * Holds the loading footer layout; it has no bind step, so nothing else ever changes it.
     */
    private class FooterView extends RecyclerView.ViewHolder {
        public FooterView(View itemView) {
            super(itemView);
        }
    }

    private class NoneView extends RecyclerView.ViewHolder {
        public NoneView(View itemView) {
            super(itemView);
        }
    }

    public void setUseFooter(boolean useFooter) {
        this.isUseFooter = useFooter;
    }

}
