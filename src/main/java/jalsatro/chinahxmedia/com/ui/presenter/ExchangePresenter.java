/*
 * Converts amounts between the currencies listed in a spinner, using a ratio fetched on
 * onPrepared. Each currency's ratio sits in mRatios at the same position as its label in the
 * spinner list, so the view's selected indices pick ratios directly. The two text callbacks mirror
 * each other: typing on one side rewrites the other, rounded half-up to three decimals.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.text.TextUtils;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.prefs.SettingPrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.ui.contract.ExchangeContract;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

public class ExchangePresenter extends ExchangeContract.Presenter
{
	/**
	 * Null until the first ratio arrives. While it is null, non-empty edits produce no conversion.
	 */
	private ArrayList<Double> mRatios;

	@Override
	public void onPrepared() {
		reachRatio();
	}

	private void generateDatas(double ratio) {
		mRatios = new ArrayList<>();
		String[] exchange_array = getContext().getResources().getStringArray(R.array.exchange_array);
		ArrayList<String> exchange_list = new ArrayList<>();
		// Position 0 is the base with ratio 1, and position 1 holds the fetched ratio. A third
		// entry is added only when the custom ratio is non-zero and the exchange setting is
		// enabled.
		mRatios.add(1D);
		mRatios.add(ratio);
		exchange_list.add(exchange_array[0]);
		exchange_list.add(exchange_array[1]);
		double custom_ratio = SettingPrefs.get(getContext()).getExchangeRatio();
		if (custom_ratio != 0 && SettingPrefs.get(getContext()).isExchange()) {
			mRatios.add(custom_ratio);
			exchange_list.add(exchange_array[2]);
		}
		mView.initSpinner(exchange_list);
	}

	@Override
	public void reachRatio() {
		getRxManager().add(mModel.getRatio().subscribe(new RxSubscriber<JsonObject>() {
			@Override
			public void onSucceed(JsonObject jsonObject) {
				Double ratio = jsonObject.get("usa").getAsDouble();
				// A zero ratio is skipped, which also keeps every divisor in mRatios non-zero.
				if (ratio != 0D) {
					mView.setRatio(String.valueOf(ratio));
					generateDatas(ratio);
				}
			}
		}));
	}

	@Override
	public void onLeftTextChanged(String leftText, int leftIndex, int rightIndex) {
		if (TextUtils.isEmpty(leftText))
			mView.setRightText("");
		else if (mRatios != null) {
			// Picking the same entry on both sides copies the text unchanged.
			if (mRatios.get(leftIndex) == mRatios.get(rightIndex))
				mView.setRightText(leftText);
			else {
				BigDecimal mul;
				BigDecimal leftRatio = BigDecimal.valueOf(mRatios.get(leftIndex));
				BigDecimal rightRatio = BigDecimal.valueOf(mRatios.get(rightIndex));
				double rawLeft;
				try {
					rawLeft = Double.valueOf(leftText);
				} catch (NumberFormatException e) {
					// Text that is not a number leaves the right side as it was.
					return;
				}
				// Example: with ratios [1, 6.5], leftIndex 1, rightIndex 0 and text "10", the
				// result is 10 × 6.5 / 1 = 65, shown as "65.000". A zero input skips the
				// arithmetic and shows "0.000".
				if (rawLeft == 0D)
					mul = BigDecimal.valueOf(rawLeft);
				else {
					BigDecimal left = BigDecimal.valueOf(rawLeft);
					// right = left × leftRatio / rightRatio. The quotient is computed with
					// DECIMAL64 precision.
					mul = left.multiply(leftRatio).divide(rightRatio, MathContext.DECIMAL64);
				}
				mView.setRightText(String.valueOf(mul.setScale(3, BigDecimal.ROUND_HALF_UP)));
			}
		}
	}

	@Override
	public void onRightTextChanged(String rightText, int leftIndex, int rightIndex) {
		if (TextUtils.isEmpty(rightText))
			mView.setLeftText("");
		else if (mRatios != null) {
			if (mRatios.get(leftIndex) == mRatios.get(rightIndex))
				mView.setLeftText(rightText);
			else {
				BigDecimal mul;
				BigDecimal leftRatio = BigDecimal.valueOf(mRatios.get(leftIndex));
				BigDecimal rightRatio = BigDecimal.valueOf(mRatios.get(rightIndex));
				double rawRight;
				try {
					rawRight = Double.valueOf(rightText);
				} catch (NumberFormatException e) {
					return;
				}
				if (rawRight == 0D)
					mul = BigDecimal.valueOf(rawRight);
				else {
					BigDecimal right = BigDecimal.valueOf(rawRight);
					// The inverse of the left-to-right formula: left = right × rightRatio /
					// leftRatio.
					mul = right.multiply(rightRatio).divide(leftRatio, MathContext.DECIMAL64);
				}
				mView.setLeftText(String.valueOf(mul.setScale(3, BigDecimal.ROUND_HALF_UP)));
			}
		}
	}
}
