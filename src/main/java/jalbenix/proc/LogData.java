/*
 * Holds the score-registration log text in one static field shared by every task; EAAccessTaskBase
 * puts each new message in front and shows the whole string again.
 */
package jalbenix.proc;

/**
 * 概要 :　データ取得、登録状況ログテキスト。
 */
public class LogData {

    private static String scoreRegistLogText;

    /**
     * データ取得、登録状況ログテキストを取得する
     *
     * @return データ取得、登録状況ログテキスト
     */
    public static String getScoreRegistLogText() {
        return scoreRegistLogText;
    }

    /**
     * データ取得、登録状況ログテキストを設定する
     *
     * @param scoreRegistLogText データ取得、登録状況ログテキスト
     */
    public static void setScoreRegistLogText(String scoreRegistLogText) {
        LogData.scoreRegistLogText = scoreRegistLogText;
    }
}
