/*
 * Builds the request bodies and query strings for the login, music list, music detail and rival
 * pages, and reads the stored login ID and password from the local database. It also tells whether
 * a time falls in the daily 5:00–6:59 Tokyo-time maintenance window. Form bodies are returned as
 * UTF-8 UrlEncodedFormEntity objects. The detail and rival query strings are joined by hand as
 * key=value pairs with "&", and their values are not encoded.
 */
package jalbenix.util;

import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import jalbenix.db.dao.EamuUserDao;
import jalbenix.db.dto.EamuUserDto;
import jalbenix.proc.EAAccessTaskBase;

/**
 * EA3共通処理用ユーティリティクラス
 */
public class EADataUtil {

	/**
	 * EAMUSEMENTユーザ情報取得
	 * @param context コンテキスト
	 * @return EAMUSEMENTユーザ情報
	 */
	public static EamuUserDto getEamuUser(Context context) {
		EamuUserDto eamuUserDto = new EamuUserDto();
		EamuUserDao eamuUserDao = new EamuUserDao(context);
		// Every row is read, and each row overwrites the previous values, so the last row wins.
		// With no rows, the DTO is returned with its fields unset.
		SQLiteCursor csr = eamuUserDao.findAll();
		while(csr.moveToNext()) {
			eamuUserDto.eamuKid = csr.getString(csr.getColumnIndex("EAMU_KID"));
			eamuUserDto.eamuPass = csr.getString(csr.getColumnIndex("EAMU_PASS"));
		}
        csr.close();
		return eamuUserDto;
	}
	
	/**
	 * サーバ停止時間判定
	 * 
     * 毎日 5:00 ～ 6:59( 日本時間 )は EA3が提供するサーバー群の定期メンテナンスにより、
	 * ICカード認証、EA ID、e-amusement、SOUND VOLTEX information、 ALTERNATIVE INFORMATION、
	 * オンラインランキング、ショップ・イベント攻略ページ(イベント ラボ)などが停止されます。
	 * 
	 * @param value 対象時刻( ミリ秒で指定 )
	 * @return 判定結果
	 */
	public static boolean isServerMaintenanceTime(long value) {
        Calendar detectTime = GregorianCalendar.getInstance();
        detectTime.setTimeInMillis(value);
        // Setting the zone after the instant keeps the same moment but recomputes the calendar
        // fields in Tokyo time. The checks below therefore read Tokyo hours whatever zone the
        // device uses.
        detectTime.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        
        Log.d(EADataUtil.class.getSimpleName(), "現在時刻は" + detectTime.getTime().toString());
        
        // HOUR runs from 0 to 11, so requiring AM together with 5 or 6 matches 5:00:00 through
        // 6:59:59. For example, 18:30 is PM with HOUR 6 and gives false.
        return  detectTime.get(Calendar.AM_PM) == Calendar.AM &&
        		(detectTime.get(Calendar.HOUR) == 5 || detectTime.get(Calendar.HOUR) == 6);
	}
	
	/**
	 * EAMUSEMENTログイン用パラメータ作成
	 * @param id KONAMI ID
	 * @param pass パスワード
	 * @return ログイン用パラメータ
	 * @throws UnsupportedEncodingException パラメータ変換エラー
	 */
	public static UrlEncodedFormEntity createLoginParameter(String id, String pass) throws UnsupportedEncodingException {
		List<NameValuePair> entitys = new ArrayList<NameValuePair>();
		entitys.add(new BasicNameValuePair("KID",id));
		entitys.add(new BasicNameValuePair("pass",pass));
		entitys.add(new BasicNameValuePair("OTP",""));
		// Only the ID is logged; the password is masked.
		Log.d("", id + "#****");
		return new UrlEncodedFormEntity(entitys, "UTF-8");
	}
	
	/**
	 * 楽曲リスト画面遷移用パラメータ作成
	 * @param listParam 取得楽曲リスト
	 * @param pageCount ページ数
	 * @param playStyle プレイスタイル
	 * @return 楽曲リスト遷移用パラメータ
	 * @throws UnsupportedEncodingException パラメータ変換エラー
	 */
	public static UrlEncodedFormEntity createMusicListParameter(String listParam, String pageCount, String playStyle) throws UnsupportedEncodingException {
		List<NameValuePair> entitys = new ArrayList<NameValuePair>();
		// The list parameter is left out when listParam is "recnet"; any other value is sent as
		// list.
		if(!"recnet".equals(listParam)) entitys.add(new BasicNameValuePair("list", listParam));
		entitys.add(new BasicNameValuePair("s","1"));
		entitys.add(new BasicNameValuePair("page", pageCount));
		entitys.add(new BasicNameValuePair("play_style", playStyle));
		Log.d(EADataUtil.class.getSimpleName(), "version=" + listParam + ",page=" + pageCount);
		return new UrlEncodedFormEntity(entitys, "UTF-8");
	}
	
	/**
	 * 楽曲詳細画面遷移用パラメータ作成
	 * @param index サーバ側楽曲リスト番号
	 * @return 楽曲詳細遷移用パラメータ
	 */
	public static String createMusicInfoParameter(String index) {
		return "index=" + index;
	}
	
	/**
	 * ライバル画面遷移用パラメータ作成
	 * @param param 取得リビジョン番号
	 * @return ライバル画面遷移用パラメータ
	 */
	public static String createRivalParameter(String param) {
		return "rival=" + param;
	}
	
	/**
	 * ライバル楽曲リスト画面遷移用パラメータ作成
	 * @param version 取得バージョン
	 * @param pageCount ページ数
	 * @param param リビジョン番号
	 * @return ライバル楽曲リスト遷移用パラメータ
	 * @throws UnsupportedEncodingException パラメータ変換エラー
	 */
	public static UrlEncodedFormEntity createRivalMusicListParameter(String version, String pageCount, String param) throws UnsupportedEncodingException {
		List<NameValuePair> entitys = new ArrayList<NameValuePair>();
		entitys.add(new BasicNameValuePair("list", version));
		entitys.add(new BasicNameValuePair("s","1"));
		entitys.add(new BasicNameValuePair("page", pageCount));
		entitys.add(new BasicNameValuePair("play_style", "0"));
		String paramEsc;
		try {
			// The rival value is decoded first because the entity encodes every value when it
			// builds the body, so a value that arrives percent-encoded is not encoded twice. For
			// example, "a%2Bb" goes in as "a+b" and is sent as "a%2Bb" again.
			paramEsc = URLDecoder.decode(param, "utf-8");
		} catch(UnsupportedEncodingException e) {
			Log.e(EAAccessTaskBase.class.getSimpleName(), "Rival parameter URL Decode Error. param=" + param);
			throw e;
		}
		entitys.add(new BasicNameValuePair("rival", paramEsc));
		Log.d(EADataUtil.class.getSimpleName(), "version=" + version + ",page=" + pageCount + ",rival=" + param);
		return new UrlEncodedFormEntity(entitys, "UTF-8");
	}
	
	/**
	 * ライバル楽曲詳細画面遷移用パラメータ作成
	 * @param index サーバ側楽曲リスト番号
	 * @param param リビジョン番号
	 * @return ライバル楽曲リスト遷移用パラメータ
	 */
	public static String createRivalMusicInfoParameter(String index, String param) {
		String result = createMusicInfoParameter(index);
		String rivalParam = createRivalParameter(param);
		Log.d(EADataUtil.class.getSimpleName(), "index=" + index + ",rival=" + param);
		// For index "12" and param "x", this returns "index=12&rival=x"; neither value is encoded
		// here.
		return result + "&" + rivalParam;
	}
	
	/**
	 * ライバル最近プレーした楽曲画面遷移用パラメータ作成
	 * @param pageCount ページ数
	 * @param param リビジョン番号
	 * @return ライバル最近プレーした楽曲画面遷移用パラメータ
	 */
	public static String createRivalRecentMusicListParameter(String pageCount, String param) {
		String rivalParam = createRivalParameter(param);
		Log.d(EADataUtil.class.getSimpleName(), "page=" + pageCount + "rival=" + param);
		// Page "2" with param "x" gives "page=2&rival=x".
		return "page=" + pageCount + "&" + rivalParam;
	}
}
