/*
 * Builds and runs read-only SQL queries that count, for each rival, how many charts the player
 * beat or lost to that rival within one category (version, clear lamp, DJ level, difficulty level,
 * title initial, most played or most missed). Each public find method puts a statement together
 * from the shared private builders in a fixed order: a SELECT/FROM with joins, a category
 * condition, a difficulty-type filter, then the win/lose comparison, which also adds GROUP BY.
 * Bind arguments go into argList in the same order the placeholders appear. The cursor is returned
 * still open. The static connection is set by the first constructor call and shared by every
 * instance.
 */
package jalbenix.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jalbenix.constant.DjLevel;
import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.RivalSummaryDto;

/**
 * SummaryDao
 *
 */
public class ScoreRivalSummaryDao {

    /** DB接続 */
    private static DBConnection con = null;

    /** LIMIT件数 */
    private static final String LIMIT = "50";

    /**
     * コンストラクタ。
     * @param ctx コンテキスト
     */
    public ScoreRivalSummaryDao(Context ctx) {

        // 初回の場合インスタンス生成
        if (con == null) {
            // The connection is static, so only the Context passed on the first construction is
            // used; later instances reuse it.
            con = DBConnection.getInstance(ctx);
        }
    }

    /**
     * 収録ごとの勝敗数のsummaryを取得
     * @param summaryDto Dto
     * @param isMiss Miss Or Score
     * @param isWin Win Or Lose
     * @return summary
     */
    public SQLiteCursor findSummaryVersion(RivalSummaryDto summaryDto, boolean isMiss, boolean isWin) {

        // インスタンス
        SQLiteDatabase db = con.getReadableDatabase();

        // SQL作成
        StringBuilder sql = new StringBuilder("");
        // The category condition comes straight after WHERE, so the difficulty filter and summary
        // builders can each start with AND.
        setSqlSelectFromStatement(sql);
        sql.append("WHERE ");
        sql.append("M.VERSION_ID = ? ");
        setSqlWhereMusicDifficultyType(summaryDto ,sql);
        // This must be the last clause appended because it ends with GROUP BY.
        setSqlWhereSummary(sql, isMiss, isWin);

        // Argument order mirrors the placeholders: the version id for the first ?, then one or
        // three difficulty types.
        List<String> argList = new ArrayList<String>();
        argList.add(summaryDto.getVersionId());
        setSqlParamMusicDifficultyType(summaryDto, argList);

        // 検索
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(
                sql.toString(), argList.toArray(new String[argList.size()]));

        return cursor;
    }

    /**
     * クリアランプごとの勝敗数のsummaryを取得
     * @param summaryDto Dto
     * @param isMiss Miss Or Score
     * @param isWin Win Or Lose
     * @return summary
     */
    public SQLiteCursor findSummaryClear(RivalSummaryDto summaryDto, boolean isMiss, boolean isWin) {

        // インスタンス
        SQLiteDatabase db = con.getReadableDatabase();

        // SQL作成
        StringBuilder sql = new StringBuilder("");
        setSqlSelectFromStatement(sql);
        sql.append("WHERE ");
        // Same structure as the version query, but the first placeholder is bound to the clear
        // lamp.
        sql.append("S.CLEAR_LAMP = ? ");
        setSqlWhereMusicDifficultyType(summaryDto ,sql);
        setSqlWhereSummary(sql, isMiss, isWin);

        List<String> argList = new ArrayList<String>();
        argList.add(summaryDto.getClearLamp());
        setSqlParamMusicDifficultyType(summaryDto, argList);

        // 検索
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(
                sql.toString(), argList.toArray(new String[argList.size()]));

        return cursor;
    }

    /**
     * Djレベルごとの勝敗数のsummaryを取得
     * @param summaryDto Dto
     * @param isMiss Miss Or Score
     * @param isWin Win Or Lose
     * @return summary
     */
    public SQLiteCursor findSummaryDjLevel(RivalSummaryDto summaryDto, boolean isMiss, boolean isWin) {

        // インスタンス
        SQLiteDatabase db = con.getReadableDatabase();

        // SQL作成
        StringBuilder sql = new StringBuilder("");
        setSqlSelectFromStatement(sql);
        sql.append("WHERE ");
        // Same structure, with the first placeholder bound to the DJ level.
        sql.append("S.DJ_LEVEL = ? ");
        setSqlWhereMusicDifficultyType(summaryDto ,sql);
        setSqlWhereSummary(sql, isMiss, isWin);

        List<String> argList = new ArrayList<String>();
        argList.add(summaryDto.getDjLevel());
        setSqlParamMusicDifficultyType(summaryDto, argList);

        // 検索
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(
                sql.toString(), argList.toArray(new String[argList.size()]));

        return cursor;
    }

    /**
     * スペバレベルごとの勝敗数のsummaryを取得
     * @param summaryDto Dto
     * @param isMiss Miss Or Score
     * @param isWin Win Or Lose
     * @return summary
     */
    public SQLiteCursor findSummaryDiffLevel(RivalSummaryDto summaryDto, boolean isMiss, boolean isWin) {

        // インスタンス
        SQLiteDatabase db = con.getReadableDatabase();

        // SQL作成
        StringBuilder sql = new StringBuilder("");
        setSqlSelectFromStatement(sql);
        sql.append("WHERE ");
        // Same structure, with the first placeholder bound to the difficulty level.
        sql.append("MD.MUSIC_DIFFICULTY_LEVEL = ? ");
        setSqlWhereMusicDifficultyType(summaryDto ,sql);
        setSqlWhereSummary(sql, isMiss, isWin);

        List<String> argList = new ArrayList<String>();
        argList.add(summaryDto.getMusicDifficultyLevel());
        setSqlParamMusicDifficultyType(summaryDto, argList);

        // 検索
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(
                sql.toString(), argList.toArray(new String[argList.size()]));

        return cursor;
    }

    /**
     * アルファベットごとの勝敗数のsummaryを取得
     * @param summaryDto Dto
     * @param isMiss Miss Or Score
     * @param isWin Win Or Lose
     * @return summary
     */
    public SQLiteCursor findSummaryAlphabet(RivalSummaryDto summaryDto, boolean isMiss, boolean isWin) {

        // インスタンス
        SQLiteDatabase db = con.getReadableDatabase();

        // The list is created before the SQL here because the LIKE placeholders must be bound
        // ahead of the difficulty-type arguments.
        List<String> argList = new ArrayList<String>();

        // SQL作成
        StringBuilder sql = new StringBuilder("");
        setSqlSelectFromStatement(sql);
        sql.append("WHERE ");
        sql.append("(");
        // Each character of the name adds one OR'ed prefix test. For example, "ABC" gives three
        // LIKE ? conditions with the arguments "A%", "B%" and "C%".
        if (!"OTHERS".equals(summaryDto.getMusicName())) {
            for (char c : summaryDto.getMusicName().toCharArray()) {
                sql.append("M.MUSIC_NAME LIKE ? OR ");
                argList.add(c + "%");
            }
            // Drops the trailing "OR " (3 characters) so the group closes as "... LIKE ? )".
            sql.setLength(sql.length() - 3);
        } else {
            // その他の場合
            for (char c : ("ABCDEFGHIJKLMNOPQRSTUVWXYZ").toCharArray()) {
                // The letters are written inline as literals, so this branch adds no bind
                // arguments. Because SQLite LIKE ignores ASCII case by default, names starting
                // with lowercase letters are excluded too.
                sql.append("M.MUSIC_NAME NOT LIKE '" + c + "%' AND ");
            }
            // Drops the trailing "AND " (4 characters) before the group is closed.
            sql.setLength(sql.length() - 4);
        }
        sql.append(")");
        setSqlWhereMusicDifficultyType(summaryDto ,sql);
        setSqlWhereSummary(sql, isMiss, isWin);

        // The difficulty-type arguments come last, after any LIKE arguments, matching the
        // placeholder order.
        setSqlParamMusicDifficultyType(summaryDto, argList);

        // 検索
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(
                sql.toString(), argList.toArray(new String[argList.size()]));

        return cursor;
    }

    /**
     * プレー回数上位の楽曲での勝敗数のsummaryを取得
     * @param summaryDto Dto
     * @param isMiss Miss Or Score
     * @param isWin Win Or Lose
     * @return summary
     */
    public SQLiteCursor findSummaryMyBest(RivalSummaryDto summaryDto, boolean isMiss, boolean isWin) {

        // インスタンス
        SQLiteDatabase db = con.getReadableDatabase();

        // SQL作成
        StringBuilder sql = new StringBuilder("");
        // Opens a subquery over the player's own scores. The rival joins are applied only to the
        // 50 rows that survive its ORDER BY and LIMIT.
        setSqlSelectFromStatementLimit1(sql);
        sql.append("WHERE ");
        // This variant has no leading AND because it is the first condition after WHERE.
        setSqlWhereMusicDifficultyTypeFirst(summaryDto ,sql);
        sql.append("ORDER BY ");
        sql.append("S.PLAY_COUNT DESC ");
        sql.append("LIMIT " + LIMIT);
        // Closes the subquery as alias S, so the outer comparison's S.EX_SCORE and S.MISS_COUNT
        // refer to the subquery's columns.
        setSqlSelectFromStatementLimit2(sql);
        // The outer query has no WHERE yet, so this variant starts one instead of appending AND.
        setSqlWhereSummaryLimit(sql, isMiss, isWin);

        List<String> argList = new ArrayList<String>();
        // The difficulty types are the only placeholders in this statement.
        setSqlParamMusicDifficultyType(summaryDto, argList);

        // 検索
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(
                sql.toString(), argList.toArray(new String[argList.size()]));

        return cursor;
    }

    /**
     * 楽曲単位でのミスが多い順勝敗数のsummaryを取得
     * @param summaryDto Dto
     * @param isMiss Miss Or Score
     * @param isWin Win Or Lose
     * @return summary
     */
    public SQLiteCursor findSummaryMissWorst(RivalSummaryDto summaryDto, boolean isMiss, boolean isWin) {

        // インスタンス
        SQLiteDatabase db = con.getReadableDatabase();

        // SQL作成
        StringBuilder sql = new StringBuilder("");
        setSqlSelectFromStatementLimit1(sql);
        sql.append("WHERE ");
        setSqlWhereMusicDifficultyTypeFirst(summaryDto ,sql);
        sql.append("ORDER BY ");
        // Same as the most-played query, but it keeps the 50 charts with the highest player miss
        // count.
        sql.append("S.MISS_COUNT DESC ");
        sql.append("LIMIT " + LIMIT);
        setSqlSelectFromStatementLimit2(sql);
        setSqlWhereSummaryLimit(sql, isMiss, isWin);

        List<String> argList = new ArrayList<String>();
        setSqlParamMusicDifficultyType(summaryDto, argList);

        // 検索
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(
                sql.toString(), argList.toArray(new String[argList.size()]));

        return cursor;
    }

    /**
     * select句作成
     * @param sql SQL
     */
    private void setSqlSelectFromStatement(StringBuilder sql) {
        // Each chart the player has is joined to the rival's row for the same music id and
        // difficulty type. COUNT(RS.MUSIC_ID) then counts the matching charts per rival once the
        // later GROUP BY is added.
        sql.append("SELECT ");
        sql.append("RU.CARD_ID AS CARD_ID_U,");
        sql.append("RS.CARD_ID AS CARD_ID,");
        sql.append("RU.DJ_NAME AS DJ_NAME,");
        sql.append("COUNT(RS.MUSIC_ID) AS WINLOSE_COUNT ");
        sql.append("FROM ");
        sql.append("SCORE S ");
        sql.append("INNER JOIN ");
        sql.append("MUSIC_DETAIL MD ");
        sql.append("ON ");
        sql.append("S.MUSIC_ID = MD.MUSIC_ID ");
        sql.append("AND S.MUSIC_DIFFICULTY_TYPE = MD.MUSIC_DIFFICULTY_TYPE ");
        sql.append("INNER JOIN ");
        sql.append("MUSIC M ");
        sql.append("ON ");
        sql.append("S.MUSIC_ID = M.MUSIC_ID ");
        sql.append("INNER JOIN ");
        sql.append("RIVAL_SCORE RS ");
        sql.append("ON ");
        sql.append("S.MUSIC_ID = RS.MUSIC_ID ");
        sql.append("AND S.MUSIC_DIFFICULTY_TYPE = RS.MUSIC_DIFFICULTY_TYPE ");
        sql.append("INNER JOIN ");
        sql.append("RIVAL_USER RU ");
        sql.append("ON ");
        // Rival names come from RIVAL_USER, matched through RS.CARD_ID = RU.IIDX_ID.
        sql.append("RS.CARD_ID = RU.IIDX_ID ");
    }

    /**
     * select句Limit作成
     * @param sql SQL
     */
    private void setSqlSelectFromStatementLimit1(StringBuilder sql) {
        // The inner projection lists exactly the columns the outer join and comparison read. The
        // subquery is left open: callers must append its WHERE, ORDER BY and LIMIT, then call
        // setSqlSelectFromStatementLimit2.
        sql.append("SELECT ");
        sql.append("RU.CARD_ID AS CARD_ID_U,");
        sql.append("RS.CARD_ID AS CARD_ID,");
        sql.append("RU.DJ_NAME AS DJ_NAME,");
        sql.append("COUNT(RS.MUSIC_ID) AS WINLOSE_COUNT ");
        sql.append("FROM ");
        sql.append("(");
        sql.append("SELECT ");
        sql.append("S.EX_SCORE, ");
        sql.append("S.MISS_COUNT, ");
        sql.append("S.DJ_LEVEL, ");
        sql.append("S.MUSIC_ID, ");
        sql.append("S.MUSIC_DIFFICULTY_TYPE ");
        sql.append("FROM ");
        sql.append("SCORE S ");
        sql.append("INNER JOIN ");
        sql.append("MUSIC_DETAIL MD ");
        sql.append("ON ");
        sql.append("S.MUSIC_ID = MD.MUSIC_ID ");
        sql.append("AND S.MUSIC_DIFFICULTY_TYPE = MD.MUSIC_DIFFICULTY_TYPE ");
        sql.append("INNER JOIN ");
        sql.append("MUSIC M ");
        sql.append("ON ");
        sql.append("S.MUSIC_ID = M.MUSIC_ID ");
    }

    /**
     * select句Limit作成
     * @param sql SQL
     */
    private void setSqlSelectFromStatementLimit2(StringBuilder sql) {
        sql.append(") S ");
        sql.append("INNER JOIN ");
        sql.append("RIVAL_SCORE RS ");
        sql.append("ON ");
        sql.append("S.MUSIC_ID = RS.MUSIC_ID ");
        sql.append("AND S.MUSIC_DIFFICULTY_TYPE = RS.MUSIC_DIFFICULTY_TYPE ");
        sql.append("INNER JOIN ");
        sql.append("RIVAL_USER RU ");
        sql.append("ON ");
        sql.append("RS.CARD_ID = RU.IIDX_ID ");
    }

    /**
     * パラメータ格納(ノマゲ)
     *
     * @param music DTO
     * @param params PARAM
     */
    private void setSqlParamMusicDifficultyType(RivalSummaryDto music, List<String> params) {
        // The codes "09" and "19" each expand to three types ("01"–"03" and "11"–"13"), filling
        // the IN (?,?,?) written by the matching WHERE builders. Any other value binds as a single
        // argument.
        if ("09".equals(music.getMusicDifficultyType())) {
            params.add("01");
            params.add("02");
            params.add("03");
        } else if ("19".equals(music.getMusicDifficultyType())) {
            params.add("11");
            params.add("12");
            params.add("13");
        } else {
            params.add(music.getMusicDifficultyType());
        }
    }

    /**
     * 難易度タイプ(ノマゲ)
     *
     * @param music DTO
     * @param sql SQL
     */
    private void setSqlWhereMusicDifficultyType(RivalSummaryDto music, StringBuilder sql) {
        // This must test the same codes as setSqlParamMusicDifficultyType, or the placeholder
        // count and argument count disagree.
        if ("09".equals(music.getMusicDifficultyType()) || "19".equals(music.getMusicDifficultyType())) {
           sql.append("AND S.MUSIC_DIFFICULTY_TYPE IN (?,?,?) ");
        } else {
           sql.append("AND S.MUSIC_DIFFICULTY_TYPE = ? ");
        }
    }

    /**
     * 難易度タイプ(ノマゲ)
     *
     * @param music DTO
     * @param sql SQL
     */
    private void setSqlWhereMusicDifficultyTypeFirst(RivalSummaryDto music, StringBuilder sql) {
        if ("09".equals(music.getMusicDifficultyType()) || "19".equals(music.getMusicDifficultyType())) {
           sql.append("S.MUSIC_DIFFICULTY_TYPE IN (?,?,?) ");
        } else {
           sql.append("S.MUSIC_DIFFICULTY_TYPE = ? ");
        }
    }

    /**
     * where句summary作成
     * @param sql SQL
     * @param isMiss Miss Or Score
     * @param isWin Win Or Lose
     */
    private void setSqlWhereSummary(StringBuilder sql, boolean isMiss, boolean isWin) {
        sql.append("AND ");
        setSqlWhereSummaryCommon(sql ,isMiss, isWin);
    }

    /**
     * where句summaryLimit作成
     * @param sql SQL
     * @param isMiss Miss Or Score
     * @param isWin Win Or Lose
     */
    private void setSqlWhereSummaryLimit(StringBuilder sql, boolean isMiss, boolean isWin) {
        sql.append("WHERE ");
        setSqlWhereSummaryCommon(sql ,isMiss, isWin);
    }

    /**
     * where句summary共通部分作成
     * @param sql SQL
     * @param isMiss Miss Or Score
     * @param isWin Win Or Lose
     */
    private void setSqlWhereSummaryCommon(StringBuilder sql, boolean isMiss, boolean isWin) {
        String col = "";
        String sign = "";
        // Miss mode compares miss counts; otherwise EX scores are compared.
        if (isMiss) {
            col = "MISS_COUNT";
        } else {
            col = "EX_SCORE";
        }
        // Fewer misses or a lower score uses "<". For example, isMiss=false and isWin=true gives
        // "S.EX_SCORE > RS.EX_SCORE", while isMiss=true and isWin=true gives "S.MISS_COUNT <
        // RS.MISS_COUNT". The comparison is strict, so ties are counted as neither a win nor a
        // loss.
        if ((isMiss && isWin) || (!isMiss && !isWin)) {
            sign = "<";
        } else {
            sign = ">";
        }
        // Charts without data on either side are excluded. The DjLevel.NO_DATA value is
        // concatenated as a quoted literal.
        sql.append("S.DJ_LEVEL != '" + DjLevel.NO_DATA + "' ");
        sql.append("AND RS.DJ_LEVEL != '" + DjLevel.NO_DATA + "' ");
        sql.append("AND S." + col + " " + sign + " RS." + col + " ");
        // Grouping by rival makes each result row one rival with its count.
        sql.append("GROUP BY RS.CARD_ID, RU.CARD_ID ");
    }
}
