/*
 * Checks DataParser against averages recomputed here from the raw rows. The first test fetches the
 * 60-row series for "75"/"3600" from TestServer and compares candles, volume bars, the 5- and
 * 10-row moving averages and the smoothed minute line with values taken from those rows. The
 * second test builds a five-row series with Gson to show that it yields one candle but no minute
 * line.
 */
package jalsatro.chinahxmedia.com.lib;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.DataParser;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.ChartEntity;
import jalsatro.chinahxmedia.com.data.entity.KLineEntity;
import jalsatro.chinahxmedia.com.data.entity.MinutesEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The K-line and minute charts' data, built from the rows the server sends: date, open, high, low, close, volume. */
@RunWith(RobolectricTestRunner.class)
public class DataParserTest {

    /**
     * Averages the close column (index 4) over rows from through to inclusive; for example, 0..4
     * averages five closes.
     */
    private static float mean(List<String[]> rows, int from, int to) {
        float sum = 0;
        for (int i = from; i <= to; i++) sum += Float.parseFloat(rows.get(i)[4]);
        return sum / (to - from + 1);
    }

    private static float f(String[] row, int column) {
        return Float.parseFloat(row[column]);
    }

    @Test
    public void candlesAveragesAndTheMinuteLineComeFromTheSeries() {
        TestServer.start();
        ChartEntity series = RxHelper.getService().getChartData("75", "3600").toBlocking().first();
        List<String[]> rows = series.getDatas().getData();
        assertEquals(60, rows.size());

        // the first four rows only seed the five-row averages
        KLineEntity k = DataParser.parseKLines(series);
        // 60 rows minus the 4 seed rows leaves 56 points, and the first is labelled with row 4's
        // date.
        assertEquals(56, k.getxVals().size());
        assertEquals(rows.get(4)[0], k.getxVals().get(0));
        CandleEntry candle = k.getCandleEntries().get(0);
        String[] row = rows.get(4);
        assertEquals(f(row, 1), candle.getOpen(), 0);
        assertEquals(f(row, 2), candle.getHigh(), 0);
        assertEquals(f(row, 3), candle.getLow(), 0);
        assertEquals(f(row, 4), candle.getClose(), 0);
        assertEquals(f(row, 5), k.getBarEntries().get(0).getVal(), 0);
        assertEquals(mean(rows, 0, 4), k.getLine5Entries().get(0).getVal(), 0.01);
        Entry ma10 = k.getLine10Entries().get(0);
        // The first ten-row mean needs rows 0..9, so it belongs to row 9, which is point 9 - 4 = 5
        // after the seed offset.
        assertEquals(5, ma10.getXIndex());
        assertEquals(mean(rows, 0, 9), ma10.getVal(), 0.01);

        // minutes: 15-row means from row 14 on, smoothed over seven points
        MinutesEntity minutes = DataParser.parseMinutes(series);
        // Fifteen-row means start at row 14, which leaves 60 - 14 = 46 points.
        assertEquals(46, minutes.getEntries().size());
        assertEquals(rows.get(14)[0], minutes.getxVals().get(0));
        float smoothed = 0;
        // Point 3 is the middle of the seven means ending at rows 14..20 (points 0..6), so its
        // value is their plain average.
        for (int j = 0; j <= 6; j++) smoothed += mean(rows, j, j + 14) / 7;
        assertEquals(smoothed, minutes.getEntries().get(3).getVal(), 0.01);
    }

    @Test
    public void aShortSeriesMakesCandlesButNoMinuteLine() {
        // Five identical rows are enough for one candle (row 4 after four seed rows) but fewer
        // than the 15 the minute line needs.
        String fiveRows = String.join(",", Collections.nCopies(5, "[\"06-08 10:00\",\"1\",\"2\",\"0.5\",\"1.5\",\"10\"]"));
        ChartEntity few = new Gson().fromJson("{\"datas\":{\"data\":[" + fiveRows + "]}}", ChartEntity.class);
        assertNull(DataParser.parseMinutes(few));
        assertEquals(1, DataParser.parseKLines(few).getCandleEntries().size());
    }
}
