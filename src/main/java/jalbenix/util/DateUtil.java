package jalbenix.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日付処理用ユーティリティクラス
 */
public class DateUtil {

	/** 日付フォーマッタ 8桁日付 */
	public static final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd", Locale.JAPANESE);
	/** 日付フォーマッタ */
	public static final SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPANESE);
	
	/**
	 * 現在日付を返却する。(yyyyMMdd)
	 * 
	 * @return 現在日付
	 */
	public static String getYYYYMMDD() {
		// Shares one SimpleDateFormat, which is not thread-safe, across all callers.
		return sdfDate.format(new Date());
	}

	/**
	 * 日付文字列を返却する。<br>
	 * (long型→yyyy/MM/dd HH:mm:ss)
	 * 
	 * @param date
	 *            long型日付
	 * @return 日付文字列
	 */
	public static String getFormatedDateFromLong(long date) {
		// Formats in the device's default time zone, e.g. 0 gives the epoch in local time.
		return sdfDateTime.format(new Date(date));
	}
}
