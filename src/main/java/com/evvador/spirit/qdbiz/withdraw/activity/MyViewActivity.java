/*
 * Displays two CustomCurveChart views built from fixed sample series, each added into a
 * LinearLayout from the activity layout. The first chart plots three twelve-point series against x
 * labels 1–12. The second plots one seven-value series against x labels taken from
 * TimeUtils.getBeforeData. The back key finishes the activity.
 */
package com.evvador.spirit.qdbiz.withdraw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.evvador.spirit.qdbiz.R;
import com.evvador.spirit.qdbiz.utils.TimeUtils;
import com.evvador.spirit.qdbiz.widget.CustomCurveChart;

import java.util.ArrayList;
import java.util.List;

public class MyViewActivity extends Activity {
    private LinearLayout customCurveChart1;
    private LinearLayout customCurveChart2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myselft_view);
        // Each container must be found before its init method runs, because that method adds the
        // chart into it.
        customCurveChart1 = findViewById(R.id.customCurveChart1);
         initCurveChart1();

        customCurveChart2 = findViewById(R.id.customCurveChart2);
         initCurveChart2();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed after finishing; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initCurveChart1() {
        //x轴的标注
        String[] xLabels = {"1", "2", "3", "4", "5", "6", "7", "8", "9","10","11","12"};
        //y轴的标注
        String[] yLabels = {"0", "100", "200", "300", "400", "500", "600", "700", "800", "900","1000","1100"};
        // Each int[] series pairs with the colour at the same index in colorList. Here every
        // series holds 12 values, one per x label.
        List<int[]> dataList = new ArrayList<>();
        // Holds colour resource ids, not resolved colour values.
        List<Integer> colorList = new ArrayList<>();

        //测试数据
        dataList.add(new int[]{300, 500, 550, 500, 300, 700, 800, 750, 550,600,400,300});
        // The y labels run 0–1100 in steps of 100, so the highest sample value, 1000, stays under
        // the top label.
        colorList.add(R.color.color14);

        dataList.add(new int[]{400, 600, 650, 600,400, 800, 900, 850, 650,700,500,400});
        colorList.add(R.color.color13);

        dataList.add(new int[]{500, 700, 750, 700,500, 900, 1000, 950, 750,800,600,500});
        colorList.add(R.color.color25);



        // The last constructor argument is false here and true for the second chart.
        CustomCurveChart customCurveChart = new CustomCurveChart(this, xLabels, yLabels, dataList, colorList,false);
        customCurveChart1.addView(customCurveChart);
    }

    private void initCurveChart2() {

        // The number of strings returned sets the x-label count; the sample series below has seven
        // values.
        List<String> strings = TimeUtils.getBeforeData();

        //x轴的标注
        String[] xLabels = strings.toArray(new String[strings.size()]);
        //y轴的标注
        String[] yLabels = {"0", "50", "100", "150", "200", "250", "300", "350", "400","450","500","550"};
        List<int[]> dataList = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();

        //测试数据
        dataList.add(new int[]{90, 480, 350, 250, 330, 25,70});
        // The y labels run 0–550 in steps of 50, above the highest sample value of 480.
        colorList.add(R.color.text_green);

        CustomCurveChart customCurveChart = new CustomCurveChart(this, xLabels, yLabels, dataList, colorList,true);
        customCurveChart2.addView(customCurveChart);
    }

}
