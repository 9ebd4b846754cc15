/*
 * Reads and writes per-chart score rows in whatever table the caller names, through one SQLite
 * connection shared by every instance, and hands query results back as cursors. Each list query is
 * assembled in a StringBuilder in a fixed order: a SELECT/FROM/JOIN fragment, then "WHERE", an
 * optional leading filter, the difficulty-type and optional card-id conditions, then ORDER BY and
 * sometimes LIMIT. A bind-argument list is filled alongside in the same order in which the "?"
 * placeholders appear in that SQL. The WHERE helpers and setSqlParamMusicDifficultyType must
 * therefore agree on how many placeholders a given MusicInfoDto produces. Writes use ContentValues
 * keyed on card id, music id and difficulty type, and insertUpdate and insertUpdateFast try an
 * update first and insert only when no row matched.
 */
package jalbenix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jalbenix.db.conn.DBConnection;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.MusicInfoDto;
import jalbenix.db.dto.ScoreDto;
import jalbenix.util.ScoreUtil;

public class ScoreDao {

	/** データベースコネクション */
	private static DBConnection con;
	
	/**
	 * Column list used only by findAll. It names the stored score columns but not CLEAR_LAMP_SORT,
	 * so that derived column never appears in findAll's cursor.
	 */
	private static String[] SELECT_COL_ALL = {
		"CARD_ID",
		"MUSIC_ID",
		"MUSIC_DIFFICULTY_TYPE",
		"VERSION_ID",
		"CLEAR_LAMP",
		"DJ_LEVEL",
		"EX_SCORE",
		"PGREAT",
		"GREAT",
		"MISS_COUNT",
		"PLAY_COUNT",
		"LAST_UPDATE"
	};
	
	/**
	 * Row cap, appended as "LIMIT 50" by the my-best and miss-worst queries, in both the song-list
	 * and the folder-list variants.
	 */
	private static final String LIMIT = "50";
	
	/**
	 * コンストラクタ
	 */
	public ScoreDao(Context ctx) {
		// The connection is fetched once and kept in a static field, so every ScoreDao shares it
		// and the Context given to any later constructor is not used.
		if (con == null) {
			con = DBConnection.getInstance(ctx);
		}
	}
	
	/**
	 * Returns every row of the named table with the SELECT_COL_ALL columns, with no filter and no
	 * order. The cursor is returned open, so the caller owns it and must close it; the same holds
	 * for every find method below.
	 */
	public SQLiteCursor findAll(String tableName) {
		SQLiteDatabase db = con.getReadableDatabase();
		SQLiteCursor cursor = (SQLiteCursor) db.query(tableName, SELECT_COL_ALL, null, null, null, null, null);
		return cursor;
	}
	
	/**
	 * 検索を行う
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findMusicList(String tableName, MusicInfoDto dto) {
		SQLiteDatabase db = con.getReadableDatabase();
        StringBuilder sqlBuilder = new StringBuilder("");
        this.setSqlSelectFromStatement(tableName, sqlBuilder);
        sqlBuilder.append("WHERE ");
        // No filter comes before the difficulty condition here, so the "First" helper is used,
        // which emits its condition without a leading AND.
        this.setSqlWhereMusicDifficultyTypeFirst(dto, sqlBuilder);
        sqlBuilder.append("ORDER BY ");
        // Left-pads MUSIC_ID with "000" and takes two characters starting four from the end. For
        // 12345 the string "00012345" yields "23", and for 501 the string "000501" yields "05", so
        // shorter ids are still compared on the same digit positions. This is the same expression
        // as the VERSION key in getSortColumn.
        sqlBuilder.append("substr('000' || M.MUSIC_ID, -4, 2) ASC,");
        sqlBuilder.append("M.MUSIC_NAME ASC ");
        List<String> selectionArgs = new ArrayList<String>();
        // Only the difficulty placeholders and the optional card-id placeholder exist in this
        // query, so nothing is bound ahead of them.
        this.setSqlParamMusicDifficultyType(dto, selectionArgs);
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * バージョン毎の譜面一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findMusicListVersion(String tableName, MusicInfoDto dto, AplSettingDto aplSettingDto) {
		SQLiteDatabase db = con.getReadableDatabase();
        StringBuilder sqlBuilder = new StringBuilder("");
        this.setSqlSelectFromStatement(tableName, sqlBuilder);
        sqlBuilder.append("WHERE ");
        // This placeholder comes before the difficulty condition in the SQL, so versionId has to
        // be the first bind argument, added before setSqlParamMusicDifficultyType runs.
        sqlBuilder.append("M.VERSION_ID = ? ");
        // A condition already follows WHERE at this point, so the non-First helper is used; it
        // starts each of its fragments with AND.
        this.setSqlWhereMusicDifficultyType(dto, sqlBuilder);
        sqlBuilder.append("ORDER BY ");
        this.setSqlOrder(aplSettingDto, sqlBuilder);
        List<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add(dto.getMusicDto().versionId);
        this.setSqlParamMusicDifficultyType(dto, selectionArgs);
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * レジェンダリアの譜面一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findMusicListLeggendaria(String tableName, MusicInfoDto dto, AplSettingDto aplSettingDto) {
		SQLiteDatabase db = con.getReadableDatabase();
        StringBuilder sqlBuilder = new StringBuilder("");
        this.setSqlSelectFromStatement(tableName, sqlBuilder);
        sqlBuilder.append("WHERE ");
        // The two MUSIC_TYPE placeholders come first in the SQL, so the two literal values are
        // added to the arguments before the difficulty arguments.
        sqlBuilder.append("M.MUSIC_TYPE IN (?,?) ");
        this.setSqlWhereMusicDifficultyType(dto, sqlBuilder);
        sqlBuilder.append("ORDER BY ");
        this.setSqlOrder(aplSettingDto, sqlBuilder);
        List<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add("5");
        selectionArgs.add("2");
        this.setSqlParamMusicDifficultyType(dto, selectionArgs);
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * クリアランプ別譜面一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findMusicListClear(String tableName, MusicInfoDto dto, AplSettingDto aplSettingDto) {
		SQLiteDatabase db = con.getReadableDatabase();
        StringBuilder sqlBuilder = new StringBuilder("");
        this.setSqlSelectFromStatement(tableName, sqlBuilder);
        sqlBuilder.append("WHERE ");
        // The clear lamp is matched exactly against the raw CLEAR_LAMP column. The same ScoreDto
        // also supplies cardId, which decides whether the card condition is added.
        sqlBuilder.append("S.CLEAR_LAMP = ? ");
        this.setSqlWhereMusicDifficultyType(dto, sqlBuilder);
        sqlBuilder.append("ORDER BY ");
        this.setSqlOrder(aplSettingDto, sqlBuilder);
        List<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add(dto.getScoreDto().clearLamp);
        this.setSqlParamMusicDifficultyType(dto, selectionArgs);
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * DJレベル別譜面一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findMusicListDjLevel(String tableName, MusicInfoDto dto, AplSettingDto aplSettingDto) {
		SQLiteDatabase db = con.getReadableDatabase();
        StringBuilder sqlBuilder = new StringBuilder("");
        this.setSqlSelectFromStatement(tableName, sqlBuilder);
        sqlBuilder.append("WHERE ");
        // DJ level filter: matched exactly, and bound first because it precedes the difficulty
        // condition.
        sqlBuilder.append("S.DJ_LEVEL = ? ");
        this.setSqlWhereMusicDifficultyType(dto, sqlBuilder);
        sqlBuilder.append("ORDER BY ");
        this.setSqlOrder(aplSettingDto, sqlBuilder);
        List<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add(dto.getScoreDto().djLevel);
        this.setSqlParamMusicDifficultyType(dto, selectionArgs);
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * 難易度表記別譜面一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findMusicListDiffLevel(String tableName, MusicInfoDto dto, AplSettingDto aplSettingDto) {
		SQLiteDatabase db = con.getReadableDatabase();
        StringBuilder sqlBuilder = new StringBuilder("");
        this.setSqlSelectFromStatement(tableName, sqlBuilder);
        sqlBuilder.append("WHERE ");
        // Compared with "=" against the stored level value. Unlike the ORDER BY key below, this
        // comparison is not coerced to a number with "-0".
        sqlBuilder.append("MD.MUSIC_DIFFICULTY_LEVEL = ? ");
        this.setSqlWhereMusicDifficultyType(dto, sqlBuilder);
        sqlBuilder.append("ORDER BY ");
        this.setSqlOrder(aplSettingDto, sqlBuilder);
        List<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add(dto.getMusicDetailDto().musicDifficultyLevel);
        this.setSqlParamMusicDifficultyType(dto, selectionArgs);
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * アルファベット別譜面一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findMusicListAlphabet(String tableName, MusicInfoDto dto, AplSettingDto aplSettingDto) {
		SQLiteDatabase db = con.getReadableDatabase();
        StringBuilder sqlBuilder = new StringBuilder("");
        this.setSqlSelectFromStatement(tableName, sqlBuilder);
        sqlBuilder.append("WHERE ");
        // The parenthesis groups the name conditions, so the ORed LIKE terms are not split apart
        // by the AND conditions appended after the closing bracket.
        sqlBuilder.append("(");
        // LIKE条件のパラメータ
        List<String> alphabetArgs = new ArrayList<String>();
        // その他のアルファベット以外の場合
        if (!"OTHERS".equals(dto.getMusicDto().musicName)) {
        	// Adds one LIKE term per character of musicName. For "AB" this gives "M.MUSIC_NAME
        	// LIKE ? OR M.MUSIC_NAME LIKE ? " with the arguments "A%" and "B%". SQLite's default
        	// LIKE ignores ASCII case, so titles starting with "a" also match "A%".
        	for (char alphabet : dto.getMusicDto().musicName.toCharArray()) {
        		sqlBuilder.append("M.MUSIC_NAME LIKE ? OR ");
        		alphabetArgs.add(alphabet + "%");
        	}
    		// Drops the "OR " (three characters) left by the last iteration and keeps the space
    		// before ")".
    		sqlBuilder.setLength(sqlBuilder.length() - 3);
        // その他のアルファベットの場合、A-Zで始まる楽曲以外
        } else {
        	// For OTHERS, each letter A-Z is excluded as an initial. The letters are written into
        	// the SQL as literals, so no bind arguments are produced and alphabetArgs stays empty.
        	for (char alphabet : "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()) {
        		sqlBuilder.append("M.MUSIC_NAME NOT LIKE '" + alphabet + "%' AND ");
        	}
    		// Drops the trailing "AND " (four characters) left by the last of the 26 conditions.
    		sqlBuilder.setLength(sqlBuilder.length() - 4);
        }
		sqlBuilder.append(")");
		this.setSqlWhereMusicDifficultyType(dto, sqlBuilder);
        sqlBuilder.append("ORDER BY ");
        this.setSqlOrder(aplSettingDto, sqlBuilder);
        List<String> selectionArgs = new ArrayList<String>();
        // The LIKE arguments go first because their placeholders sit inside the parenthesis, ahead
        // of the difficulty and card placeholders.
        selectionArgs.addAll(alphabetArgs);
        this.setSqlParamMusicDifficultyType(dto, selectionArgs);
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * マイベストランキング譜面一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findMusicListMyBest(String tableName, MusicInfoDto dto, AplSettingDto aplSettingDto) {
		SQLiteDatabase db = con.getReadableDatabase();
        StringBuilder sqlBuilder = new StringBuilder("");
        this.setSqlSelectFromStatement(tableName, sqlBuilder);
        sqlBuilder.append("WHERE ");
        this.setSqlWhereMusicDifficultyTypeFirst(dto, sqlBuilder);
        
        sqlBuilder.append("ORDER BY ");
        // Play count descending is the main key. The three user sort keys from setSqlOrder only
        // break ties, and LIMIT keeps the first 50 rows after this ordering.
        sqlBuilder.append("S.PLAY_COUNT DESC, ");
        this.setSqlOrder(aplSettingDto, sqlBuilder);
        sqlBuilder.append("LIMIT " + LIMIT);
        List<String> selectionArgs = new ArrayList<String>();
        this.setSqlParamMusicDifficultyType(dto, selectionArgs);
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * ミスワーストランキング譜面一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findMusicListMissWorst(String tableName, MusicInfoDto dto, AplSettingDto aplSettingDto) {
		SQLiteDatabase db = con.getReadableDatabase();
        StringBuilder sqlBuilder = new StringBuilder("");
        this.setSqlSelectFromStatement(tableName, sqlBuilder);
        sqlBuilder.append("WHERE ");
        this.setSqlWhereMusicDifficultyTypeFirst(dto, sqlBuilder);
        
        sqlBuilder.append("ORDER BY ");
        // Miss count descending is the main key. The user's sort keys break ties, and the 50 rows
        // with the most misses are kept.
        sqlBuilder.append("S.MISS_COUNT DESC, ");
        this.setSqlOrder(aplSettingDto, sqlBuilder);
        sqlBuilder.append("LIMIT " + LIMIT);
        List<String> selectionArgs = new ArrayList<String>();
        this.setSqlParamMusicDifficultyType(dto, selectionArgs);
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}

	
	/**
	 * バージョン毎フォルダ一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findFolderListVersion(String tableName, MusicInfoDto dto) {
		SQLiteDatabase db = con.getReadableDatabase();
		StringBuilder sqlBuilder = new StringBuilder("");
        sqlBuilder.append("SELECT ");
        // Counts score rows per version, difficulty type and clear lamp. The inner join to
        // MUSIC_DETAIL leaves out scores that have no matching detail row, so they are not
        // counted.
        sqlBuilder.append("S.VERSION_ID AS VERSION_ID,");
        sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE AS MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP AS CLEAR_LAMP,");
	    sqlBuilder.append("COUNT(S.MUSIC_ID) AS MUSIC_COUNT ");
	    sqlBuilder.append("FROM ");
	    sqlBuilder.append(tableName + " S ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC_DETAIL MD ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = MD.MUSIC_ID ");
	    sqlBuilder.append("AND S.MUSIC_DIFFICULTY_TYPE = MD.MUSIC_DIFFICULTY_TYPE ");
	    sqlBuilder.append("WHERE ");
	    // Emits the same text as setSqlWhereMusicDifficultyTypeFirst; S is the alias of the score
	    // table in both.
	    this.setSqlWhereMusicDifficultyTypeFirstForJoin(dto, sqlBuilder);
	    sqlBuilder.append("GROUP BY ");
	    sqlBuilder.append("S.VERSION_ID,");
	    sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP ");
	    List<String> selectionArgs = new ArrayList<String>();
	    this.setSqlParamMusicDifficultyType(dto, selectionArgs);
	    SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * レジェンダリアフォルダ一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findFolderListLeggendaria(String tableName, MusicInfoDto dto) {
		SQLiteDatabase db = con.getReadableDatabase();
		StringBuilder sqlBuilder = new StringBuilder("");
        sqlBuilder.append("SELECT ");
        sqlBuilder.append("S.VERSION_ID AS VERSION_ID,");
        sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE AS MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP AS CLEAR_LAMP,");
	    sqlBuilder.append("COUNT(S.MUSIC_ID) AS MUSIC_COUNT ");
	    sqlBuilder.append("FROM ");
	    sqlBuilder.append(tableName + " S ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC_DETAIL MD ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = MD.MUSIC_ID ");
	    sqlBuilder.append("AND S.MUSIC_DIFFICULTY_TYPE = MD.MUSIC_DIFFICULTY_TYPE ");
	    // MUSIC is joined only so that MUSIC_TYPE can be filtered.
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC M ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = M.MUSIC_ID ");
	    sqlBuilder.append("WHERE ");
	    this.setSqlWhereMusicDifficultyTypeFirstForJoin(dto, sqlBuilder);
	    // This placeholder follows the difficulty and card conditions, so its two values are
	    // appended last, after setSqlParamMusicDifficultyType has run.
	    sqlBuilder.append("AND M.MUSIC_TYPE IN (?, ?) ");
	    sqlBuilder.append("GROUP BY ");
	    // VERSION_ID is not a grouping column, so these counts cover all versions together for
	    // each difficulty type and lamp.
	    sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP ");
	    List<String> selectionArgs = new ArrayList<String>();
	    this.setSqlParamMusicDifficultyType(dto, selectionArgs);
	    selectionArgs.add("5");
	    selectionArgs.add("2");
	    SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * クリアランプフォルダ一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findFolderListClear(String tableName, MusicInfoDto dto) {
		SQLiteDatabase db = con.getReadableDatabase();
		StringBuilder sqlBuilder = new StringBuilder("");
        sqlBuilder.append("SELECT ");
        // One count per difficulty type and clear lamp, taken over the same joined rows as the
        // other folder queries.
        sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE AS MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP AS CLEAR_LAMP,");
	    sqlBuilder.append("COUNT(S.MUSIC_ID) AS MUSIC_COUNT ");
	    sqlBuilder.append("FROM ");
	    sqlBuilder.append(tableName + " S ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC_DETAIL MD ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = MD.MUSIC_ID ");
	    sqlBuilder.append("AND S.MUSIC_DIFFICULTY_TYPE = MD.MUSIC_DIFFICULTY_TYPE ");
	    sqlBuilder.append("WHERE ");
	    this.setSqlWhereMusicDifficultyTypeFirstForJoin(dto, sqlBuilder);
	    sqlBuilder.append("GROUP BY ");
	    sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP ");
	    List<String> selectionArgs = new ArrayList<String>();
	    this.setSqlParamMusicDifficultyType(dto, selectionArgs);
	    SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * DJレベルフォルダ一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findFolderListDjLevel(String tableName, MusicInfoDto dto) {
		SQLiteDatabase db = con.getReadableDatabase();
		StringBuilder sqlBuilder = new StringBuilder("");
        sqlBuilder.append("SELECT ");
        sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE AS MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP AS CLEAR_LAMP,");
	    // Adds DJ level to the grouping, giving one count per difficulty type, lamp and DJ level
	    // combination.
	    sqlBuilder.append("S.DJ_LEVEL AS DJ_LEVEL,");
	    sqlBuilder.append("COUNT(S.MUSIC_ID) AS MUSIC_COUNT ");
	    sqlBuilder.append("FROM ");
	    sqlBuilder.append(tableName + " S ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC_DETAIL MD ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = MD.MUSIC_ID ");
	    sqlBuilder.append("AND S.MUSIC_DIFFICULTY_TYPE = MD.MUSIC_DIFFICULTY_TYPE ");
	    sqlBuilder.append("WHERE ");
	    this.setSqlWhereMusicDifficultyTypeFirstForJoin(dto, sqlBuilder);
	    sqlBuilder.append("GROUP BY ");
	    sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP,");
	    sqlBuilder.append("S.DJ_LEVEL ");
	    List<String> selectionArgs = new ArrayList<String>();
	    this.setSqlParamMusicDifficultyType(dto, selectionArgs);
	    SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * 難易度表記フォルダ一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findFolderListDiffLevel(String tableName, MusicInfoDto dto) {
		SQLiteDatabase db = con.getReadableDatabase();
		StringBuilder sqlBuilder = new StringBuilder("");
        sqlBuilder.append("SELECT ");
        sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE AS MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP AS CLEAR_LAMP,");
	    // Groups by the chart's level from MUSIC_DETAIL, so each level gets a count per difficulty
	    // type and lamp.
	    sqlBuilder.append("MD.MUSIC_DIFFICULTY_LEVEL AS MUSIC_DIFFICULTY_LEVEL,");
	    sqlBuilder.append("COUNT(S.MUSIC_ID) AS MUSIC_COUNT ");
	    sqlBuilder.append("FROM ");
	    sqlBuilder.append(tableName + " S ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC_DETAIL MD ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = MD.MUSIC_ID ");
	    sqlBuilder.append("AND S.MUSIC_DIFFICULTY_TYPE = MD.MUSIC_DIFFICULTY_TYPE ");
	    sqlBuilder.append("WHERE ");
	    this.setSqlWhereMusicDifficultyTypeFirstForJoin(dto, sqlBuilder);
	    sqlBuilder.append("GROUP BY ");
	    sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP,");
	    sqlBuilder.append("MD.MUSIC_DIFFICULTY_LEVEL ");
	    List<String> selectionArgs = new ArrayList<String>();
	    this.setSqlParamMusicDifficultyType(dto, selectionArgs);
	    SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * アルファベットフォルダ一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findFolderListAlphabet(String tableName, MusicInfoDto dto) {
		SQLiteDatabase db = con.getReadableDatabase();
		StringBuilder sqlBuilder = new StringBuilder("");
        sqlBuilder.append("SELECT ");
        sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE AS MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP AS CLEAR_LAMP,");
	    // Returns only the first character of each title, under the MUSIC_NAME alias.
	    sqlBuilder.append("SUBSTR(M.MUSIC_NAME,1,1) AS MUSIC_NAME,");
	    sqlBuilder.append("COUNT(S.MUSIC_ID) AS MUSIC_COUNT ");
	    sqlBuilder.append("FROM ");
	    sqlBuilder.append(tableName + " S ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC M ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = M.MUSIC_ID ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC_DETAIL MD ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = MD.MUSIC_ID ");
	    sqlBuilder.append("AND S.MUSIC_DIFFICULTY_TYPE = MD.MUSIC_DIFFICULTY_TYPE ");
	    sqlBuilder.append("WHERE ");
	    this.setSqlWhereMusicDifficultyTypeFirstForJoin(dto, sqlBuilder);
	    sqlBuilder.append("GROUP BY ");
	    // The grouping uses the full M.MUSIC_NAME, so titles that share a first letter still form
	    // separate rows. Each row carries that title's first character as MUSIC_NAME.
	    sqlBuilder.append("MD.MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP,");
	    sqlBuilder.append("M.MUSIC_NAME ");
	    List<String> selectionArgs = new ArrayList<String>();
	    this.setSqlParamMusicDifficultyType(dto, selectionArgs);
	    SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * マイベストランキングフォルダ一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findFolderListMyBest(String tableName, MusicInfoDto dto, AplSettingDto aplSettingDto) {
		SQLiteDatabase db = con.getReadableDatabase();
		StringBuilder sqlBuilder = new StringBuilder("");
        sqlBuilder.append("SELECT ");
        sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE AS MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP AS CLEAR_LAMP,");
	    sqlBuilder.append("COUNT(S.MUSIC_ID) AS MUSIC_COUNT ");
	    sqlBuilder.append("FROM ");
	    sqlBuilder.append(tableName + " S ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC M ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = M.MUSIC_ID ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC_DETAIL MD ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = MD.MUSIC_ID ");
	    sqlBuilder.append("AND S.MUSIC_DIFFICULTY_TYPE = MD.MUSIC_DIFFICULTY_TYPE ");
	    sqlBuilder.append("WHERE ");
	    this.setSqlWhereMusicDifficultyTypeFirstForJoin(dto, sqlBuilder);
	    // Groups per difficulty type, lamp and title, then orders by play count descending,
	    // followed by the user's sort keys, and keeps 50 rows. Both MUSIC and MUSIC_DETAIL are
	    // joined because setSqlOrder can name columns from M, MD and S.
	    sqlBuilder.append("GROUP BY ");
	    sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP,");
	    sqlBuilder.append("M.MUSIC_NAME ");
	    sqlBuilder.append("ORDER BY ");
        sqlBuilder.append("S.PLAY_COUNT DESC, ");
        this.setSqlOrder(aplSettingDto, sqlBuilder);
        sqlBuilder.append("LIMIT " + LIMIT);
	    List<String> selectionArgs = new ArrayList<String>();
	    this.setSqlParamMusicDifficultyType(dto, selectionArgs);
	    SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * ミスワーストランキングフォルダ一覧取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findFolderListMissWorst(String tableName, MusicInfoDto dto, AplSettingDto aplSettingDto) {
		SQLiteDatabase db = con.getReadableDatabase();
		StringBuilder sqlBuilder = new StringBuilder("");
        sqlBuilder.append("SELECT ");
        sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE AS MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP AS CLEAR_LAMP,");
	    sqlBuilder.append("COUNT(S.MUSIC_ID) AS MUSIC_COUNT ");
	    sqlBuilder.append("FROM ");
	    sqlBuilder.append(tableName + " S ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC M ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = M.MUSIC_ID ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC_DETAIL MD ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = MD.MUSIC_ID ");
	    sqlBuilder.append("AND S.MUSIC_DIFFICULTY_TYPE = MD.MUSIC_DIFFICULTY_TYPE ");
	    sqlBuilder.append("WHERE ");
	    this.setSqlWhereMusicDifficultyTypeFirstForJoin(dto, sqlBuilder);
	    sqlBuilder.append("GROUP BY ");
	    sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("S.CLEAR_LAMP,");
	    sqlBuilder.append("M.MUSIC_NAME ");
	    sqlBuilder.append("ORDER BY ");
	    // Same shape as the my-best folder query, but ordered by miss count descending.
	    sqlBuilder.append("S.MISS_COUNT DESC, ");
	    this.setSqlOrder(aplSettingDto, sqlBuilder);
	    sqlBuilder.append("LIMIT " + LIMIT);
	    List<String> selectionArgs = new ArrayList<String>();
	    this.setSqlParamMusicDifficultyType(dto, selectionArgs);
	    SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * ライバルのスコア取得
	 * @param tableName
	 * @param dto
	 * @return
	 */
	public SQLiteCursor findRivalsScore(String tableName, MusicInfoDto dto) {
		SQLiteDatabase db = con.getReadableDatabase();
        StringBuilder sqlBuilder = new StringBuilder("");
        // Builds the rival SELECT and WHERE. The WHERE has exactly two placeholders, music id then
        // difficulty type, which the two arguments below fill in that order.
        this.setSqlSelectRival(tableName, sqlBuilder);
        this.setSqlWhereRival(sqlBuilder, dto);
        List<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add(dto.getMusicDto().musicId);
        // The difficulty type is bound as it is. The "09"/"19" expansion used by the list queries
        // does not apply here.
        selectionArgs.add(dto.getMusicDetailDto().musicDifficultyType);
        SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	
	/**
	 * SELECT文の作成
	 * @param tableName
	 * @param sqlBuilder
	 */
	private void setSqlSelectFromStatement(String tableName, StringBuilder sqlBuilder) {
		sqlBuilder.append("SELECT ");
	    sqlBuilder.append("M.MUSIC_ID AS MUSIC_ID,");
	    sqlBuilder.append("M.MUSIC_NAME AS MUSIC_NAME,");
	    sqlBuilder.append("M.MUSIC_GENRE AS MUSIC_GENRE,");
	    sqlBuilder.append("M.MUSIC_ARTIST AS MUSIC_ARTIST,");
	    sqlBuilder.append("M.MUSIC_TYPE AS MUSIC_TYPE,");
	    sqlBuilder.append("M.VERSION_ID AS VERSION_ID,");
	    sqlBuilder.append("M.BPM AS BPM,");
	    sqlBuilder.append("M.MUSIC_TYPE AS MUSIC_TYPE,");
	    sqlBuilder.append("MD.MUSIC_DIFFICULTY_LEVEL AS MUSIC_DIFFICULTY_LEVEL,");
	    sqlBuilder.append("MD.MUSIC_DIFFICULTY_TYPE AS MUSIC_DIFFICULTY_TYPE,");
	    sqlBuilder.append("MD.TOTAL_NOTES AS TOTAL_NOTES,");
	    sqlBuilder.append("S.CLEAR_LAMP AS CLEAR_LAMP,");
	    sqlBuilder.append("S.DJ_LEVEL AS DJ_LEVEL,");
	    sqlBuilder.append("S.EX_SCORE AS EX_SCORE,");
	    sqlBuilder.append("S.PGREAT AS PGREAT,");
	    sqlBuilder.append("S.GREAT AS GREAT,");
	    sqlBuilder.append("S.MISS_COUNT AS MISS_COUNT,");
	    sqlBuilder.append("S.PLAY_COUNT AS PLAY_COUNT,");
	    sqlBuilder.append("S.LAST_UPDATE AS LAST_UPDATE,");
	    // S.MUSIC_ID gets its own alias so that it does not collide with MUSIC_ID taken from M.
	    sqlBuilder.append("S.MUSIC_ID AS MUSIC_ID_SCORE ");
	    sqlBuilder.append("FROM ");
	    // Because both joins are inner, a score appears only when matching MUSIC and MUSIC_DETAIL
	    // rows both exist. The detail row is matched on music id and difficulty type together.
	    sqlBuilder.append(tableName + " S ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC M ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = M.MUSIC_ID ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("MUSIC_DETAIL MD ");
	    sqlBuilder.append("ON ");
	    sqlBuilder.append("S.MUSIC_ID = MD.MUSIC_ID ");
	    // The fragment ends with a space so that the "WHERE " appended by the caller joins
	    // cleanly.
	    sqlBuilder.append("AND S.MUSIC_DIFFICULTY_TYPE = MD.MUSIC_DIFFICULTY_TYPE ");
	}
	
	/**
	 * ライバルのスコア取得SELECT文の作成
	 * @param tableName
	 * @param sqlBuilder
	 */
	private void setSqlSelectRival(String tableName, StringBuilder sqlBuilder) {
	    sqlBuilder.append("SELECT ");
	    sqlBuilder.append("RU.CARD_ID AS CARD_ID,");
	    sqlBuilder.append("RU.DJ_NAME AS DJ_NAME,");
	    sqlBuilder.append("RS.CLEAR_LAMP AS CLEAR_LAMP,");
	    sqlBuilder.append("RS.DJ_LEVEL AS DJ_LEVEL,");
	    sqlBuilder.append("RS.EX_SCORE AS EX_SCORE,");
	    sqlBuilder.append("RS.PGREAT AS PGREAT,");
	    sqlBuilder.append("RS.GREAT AS GREAT,");
	    sqlBuilder.append("RS.MISS_COUNT AS MISS_COUNT,");
	    sqlBuilder.append("RS.PLAY_COUNT AS PLAY_COUNT,");
	    sqlBuilder.append("RS.LAST_UPDATE AS LAST_UPDATE ");
	    sqlBuilder.append("FROM ");
	    sqlBuilder.append(tableName + " RS ");
	    sqlBuilder.append("INNER JOIN ");
	    sqlBuilder.append("RIVAL_USER RU ");
	    sqlBuilder.append("ON ");
	    // Links each rival score to its user through the score's CARD_ID and the user's IIDX_ID,
	    // and takes DJ_NAME from that user row.
	    sqlBuilder.append("RS.CARD_ID = RU.IIDX_ID ");
	}
	
	/**
	 * 難易度種別の条件文のパラメータセット
	 * @param dto
	 * @param selectionArgs
	 */
	private void setSqlParamMusicDifficultyType(MusicInfoDto dto, List<String> selectionArgs) {
        // "09" expands to the three arguments 01, 02 and 03, and "19" expands to 11, 12 and 13.
        // This matches the IN (?,?,?) that the WHERE helpers emit for those two values. Any other
        // value is bound as a single argument.
        if ("09".equals(dto.getMusicDetailDto().musicDifficultyType)) {
	        selectionArgs.add("01");
	        selectionArgs.add("02");
	        selectionArgs.add("03");
        } else if ("19".equals(dto.getMusicDetailDto().musicDifficultyType)) {
	        selectionArgs.add("11");
	        selectionArgs.add("12");
	        selectionArgs.add("13");
	    } else {
        	selectionArgs.add(dto.getMusicDetailDto().musicDifficultyType);
        }
        // One card-id argument is added only when cardId is non-null. This mirrors the "AND
        // S.CARD_ID = ?" that the WHERE helpers add under the same test, and it comes after the
        // difficulty arguments because that condition follows them in the SQL.
        if (dto.getScoreDto().cardId != null) {
        	selectionArgs.add(dto.getScoreDto().cardId);
        }
	}
	
	/**
	 * 難易度種別の条件文の作成
	 * @param dto
	 * @param sqlBuilder
	 */
	private void setSqlWhereMusicDifficultyType(MusicInfoDto dto, StringBuilder sqlBuilder) {
	    // Used after another condition, so each fragment starts with AND. For example, "09" gives
	    // "AND S.MUSIC_DIFFICULTY_TYPE IN (?,?,?) ", and "01" gives "AND S.MUSIC_DIFFICULTY_TYPE =
	    // ? ".
	    if ("09".equals(dto.getMusicDetailDto().musicDifficultyType)
	    		|| "19".equals(dto.getMusicDetailDto().musicDifficultyType)) {
	    	sqlBuilder.append("AND S.MUSIC_DIFFICULTY_TYPE IN (?,?,?) ");
	    } else {
	    	sqlBuilder.append("AND S.MUSIC_DIFFICULTY_TYPE = ? ");
	    }
	    if (dto.getScoreDto().cardId != null) {
	    	sqlBuilder.append("AND S.CARD_ID = ? ");
	    }
	}
	
	/**
	 * 難易度種別の条件文の作成
	 * @param dto
	 * @param sqlBuilder
	 */
	private void setSqlWhereMusicDifficultyTypeFirst(MusicInfoDto dto, StringBuilder sqlBuilder) {
	    // Opens the WHERE clause itself, so the difficulty fragment has no leading AND. Only the
	    // card condition starts with AND.
	    if ("09".equals(dto.getMusicDetailDto().musicDifficultyType)
	    		|| "19".equals(dto.getMusicDetailDto().musicDifficultyType)) {
	    	sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE IN (?,?,?) ");
	    } else {
	    	sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE = ? ");
	    }
	    if (dto.getScoreDto().cardId != null) {
	    	sqlBuilder.append("AND S.CARD_ID = ? ");
	    }
	}
	
	/**
	 * 難易度種別の条件文の作成（JOIN句使用時）
	 * @param dto
	 * @param sqlBuilder
	 */
	private void setSqlWhereMusicDifficultyTypeFirstForJoin(MusicInfoDto dto, StringBuilder sqlBuilder) {
	    // Produces exactly the same text as setSqlWhereMusicDifficultyTypeFirst.
	    if ("09".equals(dto.getMusicDetailDto().musicDifficultyType)
	    		|| "19".equals(dto.getMusicDetailDto().musicDifficultyType)) {
	    	sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE IN (?,?,?) ");
	    } else {
	    	sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE = ? ");
	    }
	    if (dto.getScoreDto().cardId != null) {
	    	sqlBuilder.append("AND S.CARD_ID = ? ");
	    }
	}
	
	/**
	 * Binds the music id and difficulty type. The allowed rival card ids are written into the SQL
	 * as literals, so the caller supplies just two arguments.
	 */
	private void setSqlWhereRival(StringBuilder sqlBuilder, MusicInfoDto dto) {
		sqlBuilder.append("WHERE RS.MUSIC_ID = ? ");
		sqlBuilder.append(" AND RS.MUSIC_DIFFICULTY_TYPE = ? ");
		sqlBuilder.append(" AND RU.CARD_ID IN (");
		// 難易度種別が01～03ならSPのライバルを対象にする
		if ("01".equals(dto.getMusicDetailDto().musicDifficultyType)
				|| "02".equals(dto.getMusicDetailDto().musicDifficultyType)
				|| "03".equals(dto.getMusicDetailDto().musicDifficultyType)) {
			sqlBuilder.append("'sp1'");
			sqlBuilder.append(",'sp2'");
			sqlBuilder.append(",'sp3'");
			sqlBuilder.append(",'sp4'");
			sqlBuilder.append(",'sp5')");
		// それ以外はDPのライバルを対象にする
		} else {
			sqlBuilder.append("'dp1'");
			sqlBuilder.append(",'dp2'");
			sqlBuilder.append(",'dp3'");
			sqlBuilder.append(",'dp4'");
			sqlBuilder.append(",'dp5')");
		}
	}
	
	/**
	 * ORDER句の作成
	 * @param aplSettingDto
	 * @param sqlBuilder
	 */
	private void setSqlOrder(AplSettingDto aplSettingDto, StringBuilder sqlBuilder) {
		
		// Without settings, the order falls back to numeric difficulty level ascending, then title
		// ascending.
		if (aplSettingDto == null) {
			sqlBuilder.append("MD.MUSIC_DIFFICULTY_LEVEL-0 ASC,");
	        sqlBuilder.append("M.MUSIC_NAME ASC ");
	        return;
		}
		// 第一条件
		sqlBuilder.append(this.getSortColumn(aplSettingDto.sort1Id));
		sqlBuilder.append(this.getOrder(aplSettingDto.sort1Order));
		
		// 第二条件
		sqlBuilder.append(",");
		sqlBuilder.append(this.getSortColumn(aplSettingDto.sort2Id));
		sqlBuilder.append(this.getOrder(aplSettingDto.sort2Order));
		
		// 第三条件
		sqlBuilder.append(",");
		sqlBuilder.append(this.getSortColumn(aplSettingDto.sort3Id));
		sqlBuilder.append(this.getOrder(aplSettingDto.sort3Order));
	}
	
	/**
	 * ソート項目のカラムを取得
	 * @param sortId
	 * @return
	 */
	private String getSortColumn(String sortId) {
		
		// 難易度
		if ("DIFFICULTY".equals(sortId)) {
			// Subtracting 0 makes SQLite compare the level as a number, so "9" sorts before "10"
			// instead of after it as text would.
			return "MD.MUSIC_DIFFICULTY_LEVEL-0 ";
		// バージョン
		} else if ("VERSION".equals(sortId)) {
			// Same padded two-digit key as in findMusicList. MUSIC_ID 12345 gives "23".
			return "substr('000' || M.MUSIC_ID, -4, 2) ";
		// MAX BPM
		} else if ("MAX BPM".equals(sortId)) {
			return "M.BPM_MAX ";
		// MIN BPM
		} else if ("MIN BPM".equals(sortId)) {
			return "M.BPM_MIN ";
		// DIFFICULTY TYPE
		} else if ("DIFFICULTY TYPE".equals(sortId)) {
			return "MD.MUSIC_DIFFICULTY_TYPE ";
		// CLEAR LAMP
		} else if ("CLEAR LAMP".equals(sortId)) {
			// Sorts on the value that insert, update and updateFast store from
			// ScoreUtil.getClearLampSort, not on the raw CLEAR_LAMP.
			return "S.CLEAR_LAMP_SORT ";
		// SCORE RATE
		} else if ("SCORE RATE".equals(sortId)) {
			// Scales EX score by 2000 over total notes: 1500 EX on 1000 notes gives 3000. When
			// both columns hold integers, SQLite divides as integers, so 1001 on 1500 notes gives
			// 1334 rather than 1334.67.
			return "(S.EX_SCORE * 2000 / MD.TOTAL_NOTES) ";
		// MISS COUNT
		} else if ("MISS COUNT".equals(sortId)) {
			return "S.MISS_COUNT ";
		// MY BEST
		} else if ("MY BEST".equals(sortId)) {
			return "S.PLAY_COUNT ";
		// ARTIST
		} else if ("ARTIST".equals(sortId)) {
			// UPPER makes artist ordering ignore ASCII case, and the genre and title keys below do
			// the same.
			return "UPPER(M.MUSIC_ARTIST) ";
		// GENRE
		} else if ("GENRE".equals(sortId)) {
			return "UPPER(M.MUSIC_GENRE) ";
		// TOTAL NOTES
		} else if ("TOTAL NOTES".equals(sortId)) {
			return "MD.TOTAL_NOTES ";
		// UPDATE TIME
		} else if ("UPDATE TIME".equals(sortId)) {
			return "S.LAST_UPDATE ";
		// TITLE
		} else {
			// Any id not matched above, null included, sorts by title.
			return "UPPER(M.MUSIC_NAME) ";
		}
	}
	
	/**
	 * ORDER BY 昇順／降順句の取得
	 * @param sortOrder
	 * @return
	 */
	private String getOrder(String sortOrder) {
		// Only an exact match with this escaped literal yields DESC. Null or any other value gives
		// ASC.
		if ("\u964d\u9806".equals(sortOrder)) {
			return "DESC ";
		} else {
			return "ASC ";
		}
	}
	
	/**
	 * スコアのレコードを登録する(テーブル:SCORE)
	 */
	public void insert(String tableName, ScoreDto dto) {

		ContentValues values = new ContentValues();
		values.put("CARD_ID", dto.cardId);
		values.put("MUSIC_ID", dto.musicId);
		values.put("MUSIC_DIFFICULTY_TYPE", dto.musicDifficultyType);
		values.put("VERSION_ID", dto.versionId);
		values.put("CLEAR_LAMP", dto.clearLamp);
	    // Stores a sort key derived from the lamp alongside the lamp itself; the CLEAR LAMP
	    // ordering reads this column.
	    values.put("CLEAR_LAMP_SORT", ScoreUtil.getClearLampSort(dto.clearLamp));
		values.put("DJ_LEVEL", dto.djLevel);
		values.put("EX_SCORE", dto.exScore);
		values.put("PGREAT", dto.pGreat);
		values.put("GREAT", dto.great);
		values.put("MISS_COUNT", dto.missCount);
		values.put("PLAY_COUNT", dto.playCont);
		values.put("LAST_UPDATE", dto.lastUpdate);
		SQLiteDatabase db = con.getWritableDatabase();
		// insertOrThrow raises an SQLException when the insert fails, for example on a constraint
		// violation, instead of returning -1.
		db.insertOrThrow(tableName, null, values);
	}
	
	/**
	 * スコアのレコードを更新する(テーブル:SCORE)
	 */
	public int update(String tableName, ScoreDto dto) {

		ContentValues values = new ContentValues();
		values.put("CARD_ID", dto.cardId);
		values.put("MUSIC_ID", dto.musicId);
		values.put("MUSIC_DIFFICULTY_TYPE", dto.musicDifficultyType);
		values.put("VERSION_ID", dto.versionId);
		values.put("CLEAR_LAMP", dto.clearLamp);
	    values.put("CLEAR_LAMP_SORT", ScoreUtil.getClearLampSort(dto.clearLamp));
		values.put("DJ_LEVEL", dto.djLevel);
		values.put("EX_SCORE", dto.exScore);
		values.put("PGREAT", dto.pGreat);
		values.put("GREAT", dto.great);
		values.put("MISS_COUNT", dto.missCount);
		values.put("PLAY_COUNT", dto.playCont);
		values.put("LAST_UPDATE", dto.lastUpdate);
		// A row is identified by card id, music id and difficulty type together, and the same key
		// is used by updateFast and delete.
		String where = "CARD_ID = ?"
				+ " AND MUSIC_ID = ?"
				+ " AND MUSIC_DIFFICULTY_TYPE = ?";
		String[] whereArgs = {
				String.valueOf(dto.cardId),
				String.valueOf(dto.musicId),
				String.valueOf(dto.musicDifficultyType)};
		// Returns the number of rows changed. insertUpdate relies on this count being 0 to decide
		// when to insert.
		int result = con.getWritableDatabase().update(
				tableName,
				values,
				where,
				whereArgs);
	    
	    return result;
	}
	
	/**
	 * スコアのレコードを更新する(テーブル:SCORE, DJ LEVEL・MISS COUNT・PLAY COUNTの更新なし)
	 */
	public int updateFast(String tableName, ScoreDto dto) {

		// Leaves out DJ_LEVEL, MISS_COUNT and PLAY_COUNT, so an existing row keeps its stored
		// values for those three columns.
		ContentValues values = new ContentValues();
		values.put("CARD_ID", dto.cardId);
		values.put("MUSIC_ID", dto.musicId);
		values.put("MUSIC_DIFFICULTY_TYPE", dto.musicDifficultyType);
		values.put("VERSION_ID", dto.versionId);
		values.put("CLEAR_LAMP", dto.clearLamp);
	    values.put("CLEAR_LAMP_SORT", ScoreUtil.getClearLampSort(dto.clearLamp));
		values.put("EX_SCORE", dto.exScore);
		values.put("PGREAT", dto.pGreat);
		values.put("GREAT", dto.great);
		values.put("LAST_UPDATE", dto.lastUpdate);
		String where = "CARD_ID = ?"
				+ " AND MUSIC_ID = ?"
				+ " AND MUSIC_DIFFICULTY_TYPE = ?";
		String[] whereArgs = {
				String.valueOf(dto.cardId),
				String.valueOf(dto.musicId),
				String.valueOf(dto.musicDifficultyType)};
		int result = con.getWritableDatabase().update(
				tableName,
				values,
				where,
				whereArgs);
	    
	    return result;
	}

	
	/**
	 * スコアのレコードを削除する(テーブル:SCORE)
	 */
	public void delete(String tableName, ScoreDto dto) {

		String where = "CARD_ID = ?"
				+ " AND MUSIC_ID = ?"
				+ " AND MUSIC_DIFFICULTY_TYPE = ?";
		String[] whereArgs = {
				String.valueOf(dto.cardId),
				String.valueOf(dto.musicId),
				String.valueOf(dto.musicDifficultyType)};
		// Removes every row that matches the three key columns. Nothing is returned, so a delete
		// that matched no row is not reported.
		con.getWritableDatabase().delete(tableName, where, whereArgs);
	}
	
	/**
	 * INSERT/UPDATE
	 */
	public void insertUpdate(String tableName, ScoreDto dto) {

		// UPDATEを行い、更新件数が0件の場合、INSERTを行う
		if (this.update(tableName, dto) <= 0) {
			// The fallback insert writes every column from the dto.
			this.insert(tableName, dto);
		}
	}
	
	/**
	 * INSERT/UPDATE(DJ LEVEL・MISS COUNT・PLAY COUNT更新なし)
	 */
	public void insertUpdateFast(String tableName, ScoreDto dto) {

		// UPDATEを行い、更新件数が0件の場合、INSERTを行う
		if (this.updateFast(tableName, dto) <= 0) {
			// The fallback goes through the full insert, so a new row still receives DJ_LEVEL,
			// MISS_COUNT and PLAY_COUNT from the dto. Only rows that already exist keep their old
			// values for those columns.
			this.insert(tableName, dto);
		}
	}

}
