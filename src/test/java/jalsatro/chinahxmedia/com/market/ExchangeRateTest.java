/*
 * Checks the currency calculator reached from the drawer. It presets the exchange flag and a
 * custom ratio in SettingPrefs, opens ExchangeSettingActivity, and waits for the served rate. It
 * then types amounts into the left field and reads the converted value from the right one under
 * three choices of right-hand currency. The prefs are written before the screen is opened so that
 * it can show them, and they are put back at the end so that later tests start with the flag off
 * and a zero ratio.
 */
package jalsatro.chinahxmedia.com.market;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.prefs.SettingPrefs;
import jalsatro.chinahxmedia.com.ui.view.activity.ExchangeSettingActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The exchange-rate calculator from the drawer, at the server's rate or the user's own. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRateTest {

    @Test
    public void amountsConvertAtTheServersRateOrTheCustomOne() {
        MainActivity main = MarketSteps.main();
        SettingPrefs prefs = SettingPrefs.get(main); // as saved in the market settings
        prefs.setExchange(true);
        prefs.setExchangeRatio(7.0);
        ExchangeSettingActivity calc = MarketSteps.fromDrawer(main, R.id.item_exchange_rate, ExchangeSettingActivity.class);
        View screen = calc.getWindow().getDecorView();
        TestServer.waitFor(() -> MarketSteps.text(screen, R.id.exchange_real_time).equals("6.85")); // GetRate
        assertEquals("7.0", MarketSteps.text(screen, R.id.exchange_custom));
        assertEquals("人民币", MarketSteps.text(screen, R.id.exchange_spinner_text_left));

        EditText cny = (EditText) calc.findViewById(R.id.exchange_edit_left);
        EditText usd = (EditText) calc.findViewById(R.id.exchange_edit_right);
        cny.requestFocus();
        cny.setText("685");
        assertEquals("685", usd.getText().toString()); // the same currency on both sides
        pick(calc, "美元");
        cny.setText("685");
        // At the served rate of 6.85, 685 / 6.85 gives 100, shown with three decimals as 100.000.
        assertEquals("100.000", usd.getText().toString());
        cny.setText("1"); // the quotient is not cut to the amount's scale
        // 1 / 6.85 is 0.14598…, shown as 0.146, so the result carries three decimals even though
        // the amount "1" has none.
        assertEquals("0.146", usd.getText().toString());
        cny.setText("."); // an amount being typed that is no number yet changes nothing
        assertEquals("0.146", usd.getText().toString());
        cny.setText(""); // an empty amount empties the other side
        assertEquals("", usd.getText().toString());

        pick(calc, "美元（自定义汇率）");
        cny.setText("700");
        // The custom ratio of 7.0 preset above is used here instead of the served rate: 700 / 7.0
        // gives 100.000.
        assertEquals("100.000", usd.getText().toString());
        // Both prefs go back to their off and zero values so the preset does not reach later
        // tests.
        prefs.setExchange(false);
        prefs.setExchangeRatio(0);
    }

    /** Chooses a currency in the right-hand list. */
    private static void pick(ExchangeSettingActivity calc, String currency) {
        calc.findViewById(R.id.exchange_spinner_right).performClick();
        // The spinner shows its choices in a popup, so the rows are read from the latest popup
        // window Robolectric recorded rather than from the activity's own views.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View row = null;
        // Each pass settles before reading the next child, since the popup's rows may not be laid
        // out yet; the loop's only exit is a match, so the currency must be one of the rows.
        for (int i = 0; row == null; i++) { // the first row that says exactly that
            MarketSteps.settle();
            View item = ((android.view.ViewGroup) list).getChildAt(i);
            if (MarketSteps.text(item, R.id.simple_list_item).equals(currency)) row = item;
        }
        row.performClick();
        assertEquals(currency, MarketSteps.text(calc.getWindow().getDecorView(), R.id.exchange_spinner_text_right));
        // Settling after the pick lets the new currency take effect before the next amount is
        // typed.
        MarketSteps.settle();
    }
}
