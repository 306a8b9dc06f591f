/*
 * Turns chart rows from the API into chart-library entries. Each row is a String array whose first
 * column is an x-axis label and whose later columns are numbers. getKLineArr drops the label and
 * parses the rest, so parsed index k holds column k+1. In that layout, index 3 feeds the moving
 * averages and index 4 the volume bars. The public parse methods catch exceptions inside their
 * loops, log them and return null. A null ChartEntity or getDatas() result throws before the try.
 */
package jalsatro.chinahxmedia.com.assit;

import jalsatro.chinahxmedia.com.data.entity.AdvEarningsArray;
import jalsatro.chinahxmedia.com.data.entity.ChartEntity;
import jalsatro.chinahxmedia.com.data.entity.CurrencyMarketArray;
import jalsatro.chinahxmedia.com.data.entity.KLineEntity;
import jalsatro.chinahxmedia.com.data.entity.MinutesEntity;

import com.app.aop.utils.Logger;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 数据解析器，用来将网络接口返回数据进行二次加工
 */
public class DataParser {

    private DataParser() {
    }

    /**
     * 通过分时数据接口返回数据，构建实体
     */
    public static MinutesEntity parseMinutes(ChartEntity data) {
        // Rows 0 to 13 only seed the first window: output starts at row 14, the first row with 14
        // earlier rows for a 15-row average.
        ArrayList<String[]> datas = data.getDatas().getData();
        if (datas == null || datas.isEmpty()) {
            return null;
        }
        try {
            ArrayList<Entry> minuteEntries = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();
            int dataSize = datas.size();
            // With fewer than 14 rows the length is negative and throws
            // NegativeArraySizeException, which is caught and gives null. With exactly 14 rows,
            // empty lists come back.
            float[] averages = new float[dataSize - 14];
            float[] smoothed = new float[dataSize - 14];
            for (int i = 14, j = 0; i < dataSize; i++, j++) {
                String[] tmpData = datas.get(i);
                getKLineArr(tmpData);
                xVals.add(String.valueOf(tmpData[0]));

                // getSum is inclusive, so i-14..i covers 15 rows. Dividing by 15 gives the 15-row
                // moving average of parsed index 3.
                averages[j] = getSum(datas, i - 14, i) / 15;
            }
            // Example: 20 rows give 6 averages; since 6 < 7, linearSmooth7 copies them unchanged.
            linearSmooth7(averages, smoothed, averages.length);
            for (int i = 0; i < smoothed.length; i++) {
                // Entry here takes (value, xIndex), so point i lines up with label i in xVals.
                minuteEntries.add(new Entry(smoothed[i], i));
            }
            return new MinutesEntity(xVals, minuteEntries);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return null;
    }

    /**
     * Seven-point linear smoothing of the first N values of in into out; both arrays need length
     * at least N. With N < 7, values are copied as is.
     */
    private static void linearSmooth7(float in[], float out[], int N) {
        if (N < 7) {
            for (int i = 0; i <= N - 1; i++) {
                out[i] = in[i];
            }
        } else {
            //边缘处理
            out[0] = (13 * in[0] + 10 * in[1] + 7 * in[2] + 4 * in[3] + in[4] - 2 *
                    //注意这里的sum和7个已知输入数据有关
                    in[5] - 5 * in[6]) / 28;
            // The second and third edge points use weights summing to 14 and 28. Like the first,
            // they keep a constant series unchanged: all 2s stay 2.
            out[1] = (5 * in[0] + 4 * in[1] + 3 * in[2] + 2 * in[3] + in[4] - in[6]) / 14;
            out[2] = (7 * in[0] + 6 * in[1] + 5 * in[2] + 4 * in[3] + 3 * in[4] + 2 * in[5] + in[6]) / 28;

            // Interior points are the plain mean of the point and three neighbours on each side.
            for (int i = 3; i <= N - 4; i++) {
                out[i] = (in[i - 3] + in[i - 2] + in[i - 1] + in[i] + in[i + 1] + in[i + 2] + in[i + 3]) / 7;
            }
            //边缘处理
            out[N - 3] = (7 * in[N - 1] + 6 * in[N - 2] + 5 * in[N - 3] + 4 * in[N - 4] + 3 * in[N - 5] + 2 * in[N - 6] + in[N - 7]) / 28;
            // The trailing edge mirrors the leading formulas with reversed indices.
            out[N - 2] = (5 * in[N - 1] + 4 * in[N - 2] + 3 * in[N - 3] + 2 * in[N - 4] + in[N - 5] - in[N - 7]) / 14;
            out[N - 1] = (13 * in[N - 1] + 10 * in[N - 2] + 7 * in[N - 3] + 4 * in[N - 4] + in[N - 5] - 2 * in[N - 6] - 5 * in[N - 7]) / 28;
        }
    }

    //解析年度收益数据
    public static MinutesEntity parseEarnings(AdvEarningsArray datas) {
        try {
            // An empty or null list yields null, not an empty chart.
            if (datas == null || datas.isEmpty()) return null;
            ArrayList<Entry> minuteEntries = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();
            for (int i = 0, dataSize = datas.size(); i < dataSize; i++) {
                // A non-numeric count throws NumberFormatException; it is caught below and the
                // whole result becomes null.
                float temp = Float.valueOf(datas.get(i).getCount());
                minuteEntries.add(new Entry(temp, i));
                xVals.add(datas.get(i).getYear());
            }
            return new MinutesEntity(xVals, minuteEntries);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return null;
    }

    /**
     * 通过K线接口返回数据，构建实体
     */
    public static KLineEntity parseKLines(ChartEntity data) {
        // Output starts at row 4, so every point has a full 5-row window behind it.
        ArrayList<String[]> datas = data.getDatas().getData();
        if (datas == null || datas.isEmpty()) {
            return null;
        }
        try {
            ArrayList<String> xVals = new ArrayList<>();
            ArrayList<BarEntry> volEntries = new ArrayList<>();
            ArrayList<CandleEntry> kLineEntries = new ArrayList<>();
            ArrayList<Entry> ma5Entries = new ArrayList<>();
            ArrayList<Entry> ma10Entries = new ArrayList<>();
            ArrayList<Entry> volMa5Entries = new ArrayList<>();
            ArrayList<Entry> volMa10Entries = new ArrayList<>();
            int xAxis = 0;
            int dataSize = datas.size();
            // xAxis counts from 0 at row 4, so rows 0 to 3 only feed the first averages.
            for (int i = 4; i < dataSize; i++, ++xAxis) {
                String[] tmpData = datas.get(i);
                float[] kLineArr = getKLineArr(tmpData);
                xVals.add(tmpData[0]);
                // Parsed index 4 is the volume bar for this row.
                volEntries.add(new BarEntry(kLineArr[4], xAxis));
                //每个X轴所对应的坐标值
                volMa5Entries.add(new Entry(getVolSum(datas, i - 4, i) / 5, xAxis));
                ma5Entries.add(new Entry(getSum(datas, i - 4, i) / 5, xAxis));
                // The 10-row averages begin at row 9. Example: 12 rows give 8 candles at x 0 to 7,
                // and MA10 entries only at x 5, 6 and 7.
                if (i >= 9) {
                    volMa10Entries.add(new Entry(getVolSum(datas, i - 9, i) / 10, xAxis));
                    ma10Entries.add(new Entry(getSum(datas, i - 9, i) / 10, xAxis));
                }
                // The arguments give high, low, open and close as parsed indices 1, 2, 0 and 3.
                kLineEntries.add(new CandleEntry(xAxis, kLineArr[1], kLineArr[2],
                        kLineArr[0], kLineArr[3]));
            }
            KLineEntity kLineEntity = new KLineEntity(xVals, ma5Entries, ma10Entries, volEntries, kLineEntries);
            kLineEntity.setBar5Entries(volMa5Entries);
            kLineEntity.setBar10Entries(volMa10Entries);
            return kLineEntity;
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return null;
    }

    /**
     * 获取数据，并且转换为Float型
     */
    private static float[] getKLineArr(String[] kLineArr) {
        // Example: {"label","1","2"} becomes {1.0, 2.0}. A null or non-numeric field throws from
        // Float.valueOf.
        float[] fArr = new float[kLineArr.length - 1];
        for (int i = 0; i < kLineArr.length - 1; i++) {
            fArr[i] = Float.valueOf(kLineArr[i + 1]);
        }
        return fArr;
    }

    /**
     * 获取成交量的总和
     *
     * @param datas 所有数据
     * @param start 开始坐标
     * @param end   结束坐标
     * @return 总和
     */
    private static float getVolSum(ArrayList<String[]> datas, Integer start, Integer end) {
        float sumNum = 0;
        // Both bounds are inclusive, and each row is parsed again on every call.
        for (int i = start; i <= end; i++) {
            String[] tmpData = datas.get(i);
            float[] kLineArr = getKLineArr(tmpData);
            sumNum += kLineArr[4];//成交量均线
        }
        return sumNum;
    }

    /**
     * 取收盘均线
     *
     * @param datas 所有数据
     * @param start 开始坐标
     * @param end   结束坐标
     * @return 总和
     */
    private static float getSum(ArrayList<String[]> datas, Integer start, Integer end) {
        float sumNum = 0;
        // Same inclusive window as getVolSum, but summing parsed index 3.
        for (int i = start; i <= end; i++) {
            String[] tmpData = datas.get(i);
            float[] kLineArr = getKLineArr(tmpData);
            sumNum += kLineArr[3];//收盘均线
        }
        return sumNum;
    }

    /**
     * 构建市场行情界面上方的头部数据
     */
    public static CurrencyMarketArray.CurrencyMarket parseMarket(final String[] data) {
        // data needs at least 6 entries; index 0 is ignored and indices 1 to 5 are formatted in
        // order.
        if (data == null) {
            return null;
        }
        CurrencyMarketArray.CurrencyMarket market = new CurrencyMarketArray.CurrencyMarket();
        market.setKpprice(formatDouble(data[1]));
        market.setMaxprice(formatDouble(data[2]));
        market.setMinprice(formatDouble(data[3]));
        market.setSpprice(formatDouble(data[4]));
        market.setAllcurrence(formatDouble(data[5]));
        return market;
    }

    /**
     * 格式化字符串，保留两位小数
     */
    private static String formatDouble(String val) {
        // The pattern gives at least one integer digit and exactly two decimals, rounding
        // half-even: "3.14159" becomes "3.14" and ".5" becomes "0.50". The default locale's
        // decimal separator is used.
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(Double.valueOf(val));
    }

}
