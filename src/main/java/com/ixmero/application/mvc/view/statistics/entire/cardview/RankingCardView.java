/*
 * Shows a titled ranking card: a stacked donut chart over every ranking entry, and a text list of
 * the top five names and values. onLayoutInflated caches the title, the chart and five name/value
 * pairs of views. onDataLoaded then builds chart data from the whole list and fills each of the
 * five slots by position. Slots past the end of the list get a dash and the formatter's output for
 * -1. The Data's list and formatter must be non-null, because both are used unconditionally.
 */
package com.ixmero.application.mvc.view.statistics.entire.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.card.CardView;
import com.ixnovik.framework.widget.chart.StackedDonutChartView;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.application.model.util.statistics.RankingData;

import java.util.List;

public class RankingCardView extends CardView<RankingCardView.Data> {

    /**
     * Input for one card: the title, the ranked entries in display order, and the formatter that
     * turns each entry's double value into text.
     */
    public static class Data {
        public String title;
        public List<RankingData<TaskJson>> rankingDataList;
        public ValueFormatter valueFormatter;

    }

    /**
     * Called once per slot on every load, including empty slots, where it receives -1, so an
     * implementation should map -1 to a placeholder.
     */
    public interface ValueFormatter {
        String format(double value);
    }

    private TextView textView_title;
    private StackedDonutChartView stackedDonutChartView;

    private TextView textView_name_01;
    private TextView textView_value_01;
    private TextView textView_name_02;
    private TextView textView_value_02;
    private TextView textView_name_03;
    private TextView textView_value_03;
    private TextView textView_name_04;
    private TextView textView_value_04;
    private TextView textView_name_05;
    private TextView textView_value_05;

    public RankingCardView(Context context) {
        super(context);
    }

    public RankingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.card_view_ranking;
    }

    @Override
    protected void onLayoutInflated() {
        textView_title = (TextView) findViewById(R.id.textView_title);
        stackedDonutChartView = (StackedDonutChartView) findViewById(R.id.stackedDonutChartView);
        textView_name_01 = (TextView) findViewById(R.id.textView_name_01);
        textView_value_01 = (TextView) findViewById(R.id.textView_value_01);
        textView_name_02 = (TextView) findViewById(R.id.textView_name_02);
        textView_value_02 = (TextView) findViewById(R.id.textView_value_02);
        textView_name_03 = (TextView) findViewById(R.id.textView_name_03);
        textView_value_03 = (TextView) findViewById(R.id.textView_value_03);
        textView_name_04 = (TextView) findViewById(R.id.textView_name_04);
        textView_value_04 = (TextView) findViewById(R.id.textView_value_04);
        textView_name_05 = (TextView) findViewById(R.id.textView_name_05);
        textView_value_05 = (TextView) findViewById(R.id.textView_value_05);
    }

    @Override
    protected void onDataLoaded(Data data) {
        textView_title.setText(data.title);
        StackedDonutChartView.Data chartData = new StackedDonutChartView.Data();
        // The first five entries get their own colour, the rest share the last one
        int[] color = {0xFFFF8484, 0xFFBDE68D, 0xFFFFBC5A, 0xFF8B56D1, 0xFF84D5EA, 0xFFEDEDED};
        // Every entry goes into the chart, not only the first five. With seven entries, indexes 0
        // to 4 take color[0] to color[4], while 5 and 6 both take color[5].
        for (int i = 0; i < data.rankingDataList.size(); i++ ) {
            if ( 5 > i ) {
                // The cast truncates, so a value of 2.9 adds a segment of 2 while the text slot
                // still shows the formatter's output for 2.9.
                chartData.addData((int) data.rankingDataList.get(i).getValue(), color[i]);
            } else {
                chartData.addData((int) data.rankingDataList.get(i).getValue(), color[5]);
            }
        }
        stackedDonutChartView.setData(chartData);

        // Slot k (1 to 5) shows entry k-1 only when size exceeds k-1. With size 3, slots 1 to 3
        // are filled and slots 4 and 5 get placeholders.
        int size = data.rankingDataList.size();
        if (size > 0) {
            final RankingData<TaskJson> rankingData = data.rankingDataList.get(0);
            // The name comes from the TaskJson carried by the entry, so getData() must not return
            // null for a listed entry.
            textView_name_01.setText(rankingData.getData().name);
            textView_value_01.setText(data.valueFormatter.format(rankingData.getValue()));
        } else {
            // An empty list leaves the chart with no segments and puts placeholders in all five
            // slots.
            textView_name_01.setText("-");
            textView_value_01.setText(data.valueFormatter.format(-1));
        }

        if (1 < size) {
            final RankingData<TaskJson> rankingData = data.rankingDataList.get(1);
            textView_name_02.setText(rankingData.getData().name);
            textView_value_02.setText(data.valueFormatter.format(rankingData.getValue()));
        } else {
            textView_name_02.setText("-");
            textView_value_02.setText(data.valueFormatter.format(-1));
        }

        if (2 < size) {
            final RankingData<TaskJson> rankingData = data.rankingDataList.get(2);
            textView_name_03.setText(rankingData.getData().name);
            textView_value_03.setText(data.valueFormatter.format(rankingData.getValue()));
        } else {
            textView_name_03.setText("-");
            textView_value_03.setText(data.valueFormatter.format(-1));
        }

        if (3 < size) {
            final RankingData<TaskJson> rankingData = data.rankingDataList.get(3);
            textView_name_04.setText(rankingData.getData().name);
            textView_value_04.setText(data.valueFormatter.format(rankingData.getValue()));
        } else {
            textView_name_04.setText("-");
            textView_value_04.setText(data.valueFormatter.format(-1));
        }

        // The fifth slot is the last one shown in text; entries from index 5 on appear only in the
        // chart.
        if (4 < size) {
            final RankingData<TaskJson> rankingData = data.rankingDataList.get(4);
            textView_name_05.setText(rankingData.getData().name);
            textView_value_05.setText(data.valueFormatter.format(rankingData.getValue()));
        } else {
            textView_name_05.setText("-");
            textView_value_05.setText(data.valueFormatter.format(-1));
        }

    }
}
