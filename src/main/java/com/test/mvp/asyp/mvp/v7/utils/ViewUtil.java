/*
 * Static checks on a view's trimmed text: whether it is blank, and whether it is blank or holds a
 * number no greater than a threshold.
 */
package com.test.mvp.asyp.mvp.v7.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 类ViewUtil功能说明: view帮助类
 *
 */
public class ViewUtil {

	public ViewUtil() {
	}

	/**
	 * Any view that is not a TextView returns false.
	 */
	public static Boolean isEmpty(View view) {
		if (view instanceof TextView
				&& "".equals(((TextView) view).getText().toString().trim())) {
			return true;
		}
		if (view instanceof EditText
				&& "".equals(((EditText) view).getText().toString().trim())) {
			return true;
		}
		return false;
	}

	/**
	 * Any view that is not a TextView leaves amount empty and returns true. Non-numeric text or a
	 * non-numeric condition throws NumberFormatException. Example: "5.00" against "5" compares as
	 * equal, giving 0, so it returns true.
	 */
	public static Boolean isEmpty(View view, String condition) {
		String amount = "";
		if (view instanceof TextView) {
			amount = ((TextView) view).getText().toString().trim();
		}
		if (view instanceof EditText) {
			amount = ((EditText) view).getText().toString().trim();
		}
		if ("".equals(amount)) {
			return true;
		}
		BigDecimal num = new BigDecimal(amount);
		BigDecimal config = new BigDecimal(condition);
		if (num.compareTo(config)<=0) {
			return true;
		}
		return false;
	}

}
