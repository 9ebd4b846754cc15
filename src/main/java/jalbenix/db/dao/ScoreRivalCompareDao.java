/*
 * Builds raw SQLite queries that compare the player's scores in SCORE with rival scores in
 * RIVAL_SCORE, and writes score rows to a table the caller names. The four list wrappers and four
 * folder wrappers pass a comparison operator and a metric choice (EX score or miss count) to two
 * private builders. Those builders assemble SQL text through shared helpers for the select list,
 * the difficulty filter and the ordering. The difficulty clause and its bound arguments come from
 * two helpers that must agree on the number of placeholders. Every method uses one DBConnection
 * held in a static field, and insertUpdate chains update and insert into an upsert keyed on card,
 * music and difficulty type.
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
import jalbenix.db.dto.CardUserDto;
import jalbenix.db.dto.MusicInfoDto;
import jalbenix.db.dto.ScoreDto;
import jalbenix.util.ScoreUtil;

public class ScoreRivalCompareDao {

	/** DBコネクション */
	private static DBConnection con;

	/**
	  * コンストラクタ
	  * @param ctx
	  */
	public ScoreRivalCompareDao(Context ctx) {
		// Only the first construction fetches the connection into the static field, and every
		// later instance reuses it, so the context given to later constructors is ignored.
		if (null == con) {
			con = DBConnection.getInstance(ctx);
		}
	}

	/**
	 * ライバルの指定難易度最高得点が自分より低い楽曲一覧情報取得処理
	 * @param dto 曲情報DTO
	 * @param aplSettingDto アプリ設定
	 * @return 検索結果
	 */
    public SQLiteCursor findMusicListExScoreWin(MusicInfoDto dto, AplSettingDto aplSettingDto) {
    	// Win means the player did better: the operator is placed as RS.EX_SCORE < S.EX_SCORE, so
    	// the rival's EX score must be below the player's.
    	return findMusicListRivalCompare(dto,"<",true,aplSettingDto);
    }
    /**
     * ライバルの指定難易度最高得点が自分より高い楽曲一覧情報取得処理
     * @param dto 曲情報DTO
     * @param aplSettingDto アプリ設定
     * @return 検索結果
     */
	public SQLiteCursor findMusicListExScoreLose(MusicInfoDto dto, AplSettingDto aplSettingDto) {
		return findMusicListRivalCompare(dto,">",true,aplSettingDto);
	}
	/**
	 * ライバルの指定難易度ミスカウントが自分より多い楽曲一覧情報取得処理
	 * @param dto 曲情報DTO
	 * @param aplSettingDto アプリ設定
	 * @return 検索結果
	 */
    public SQLiteCursor findMusicListMissCountWin(MusicInfoDto dto, AplSettingDto aplSettingDto) {
    	// For miss count the operator is reversed relative to EX score because fewer misses is
    	// better, so a win here means the rival has more misses than the player.
    	return findMusicListRivalCompare(dto,">",false,aplSettingDto);
    }
    /**
     * ライバルの指定難易度ミスカウントが自分より少ない楽曲一覧情報取得処理
     * @param dto 曲情報DTO
     * @param aplSettingDto アプリ設定
     * @return 検索結果
     */
	public SQLiteCursor findMusicListMissCountLose(MusicInfoDto dto, AplSettingDto aplSettingDto) {
		return findMusicListRivalCompare(dto,"<",false,aplSettingDto);
	}

	/**
	 * ライバルの指定難易度最高得点が自分より低い楽曲集計結果一覧取得処理
	 * @param dto 曲情報DTO
	 * @param rivalList ライバルリスト
	 * @return 集計結果一覧
	 */
	public SQLiteCursor findFolderListExScoreWin(MusicInfoDto dto,List<CardUserDto> rivalList) {
    	// Uses the same operator and metric pairing as findMusicListExScoreWin, but the result is
    	// counted per rival instead of listed per chart.
    	return findFolderListRivalCompare(dto,rivalList,"<",true);
	}
	/**
	 * ライバルの指定難易度最高得点が自分より高い楽曲集計結果一覧取得処理
	 * @param dto 曲情報DTO
	 * @param rivalList ライバルリスト
	 * @return 集計結果一覧
	 */
	public SQLiteCursor findFolderListExScoreLose(MusicInfoDto dto,List<CardUserDto> rivalList) {
    	return findFolderListRivalCompare(dto,rivalList,">",true);
	}
	/**
	 * ライバルの指定難易度ミスカウントが自分より多い楽曲集計結果一覧取得処理
	 * @param dto 曲情報DTO
	 * @param rivalList ライバルリスト
	 * @return 集計結果一覧
	 */
	public SQLiteCursor findFolderListMissCountWin(MusicInfoDto dto,List<CardUserDto> rivalList) {
    	return findFolderListRivalCompare(dto,rivalList,">",false);
    }
	/**
	 * ライバルの指定難易度ミスカウントが自分より少ない楽曲集計結果一覧取得処理
	 * @param dto 曲情報DTO
	 * @param rivalList ライバルリスト
	 * @return 集計結果一覧
	 */
	public SQLiteCursor findFolderListMissCountLose(MusicInfoDto dto,List<CardUserDto> rivalList) {
    	return findFolderListRivalCompare(dto,rivalList,"<",false);
    }

    /**
     * ライバル比較楽曲一覧情報取得処理
     * @param dto
     * @return
     */
	private SQLiteCursor findMusicListRivalCompare(MusicInfoDto dto,String compare,boolean isExScore,AplSettingDto aplSettingDto) {
		SQLiteDatabase db = con.getReadableDatabase();

		StringBuilder sqlBuilder = new StringBuilder("");
		// The player's table is fixed to SCORE here, and setSqlSelectFromStatement aliases it as
		// S, which the join condition and WHERE below rely on.
		String tableName = "SCORE";
		setSqlSelectFromStatement(tableName, sqlBuilder);

		sqlBuilder.append("INNER JOIN ");
		sqlBuilder.append("RIVAL_SCORE RS ");
		sqlBuilder.append("ON ");
		sqlBuilder.append("RS.MUSIC_ID = S.MUSIC_ID ");
		sqlBuilder.append("AND RS.MUSIC_DIFFICULTY_TYPE = S.MUSIC_DIFFICULTY_TYPE ");
		// The operator sits between an RS column and an S column, so "<" reads as rival below
		// player; only the constant operators from the public wrappers reach this method.
		if (isExScore) {
			sqlBuilder.append("AND RS.EX_SCORE " + compare + " S.EX_SCORE ");
		} else {
			sqlBuilder.append("AND RS.MISS_COUNT " + compare + " S.MISS_COUNT ");
		}
		sqlBuilder.append("WHERE ");
		// This emits the only ? placeholders in the statement, and their number (one or three)
		// must match what setSqlParamMusicDifficultyType adds below.
		setSqlWhereMusicDifficultyTypeFirstForJoin(dto,sqlBuilder);
		// RS.CARD_ID is matched against the score DTO's cardId, so that field must hold the
		// rival's card ID for this query.
		sqlBuilder.append("AND RS.CARD_ID = '"+escapeSqlLiteral(dto.getScoreDto().cardId)+"' ");
		// Rows where either side's EX score is 0 are dropped, so unscored charts are never listed
		// as wins or losses.
		sqlBuilder.append("AND RS.EX_SCORE > 0 ");
		sqlBuilder.append("AND S.EX_SCORE > 0 ");
		sqlBuilder.append("ORDER BY ");
		setSqlOrder(aplSettingDto,sqlBuilder);

		List<String> selectionArgs = new ArrayList<String>();
		setSqlParamMusicDifficultyType(dto,selectionArgs);

		// For example, type "09" gives IN (?,?,?) bound to 01, 02 and 03, while type "05" gives =
		// ? bound to 05.
		SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(),selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}

    /**
     * ライバル比較楽曲集計情報取得処理
     * @param dto
     * @return ライバルリストが空の場合はnull
     */
	private SQLiteCursor findFolderListRivalCompare(MusicInfoDto dto,List<CardUserDto> rivalList,String compare,boolean isExScore) {

		// With no rivals, no query runs and null is returned, so callers must check for null
		// before reading the cursor.
		if (rivalList.size() > 0) {
			SQLiteDatabase db = con.getReadableDatabase();

			StringBuilder sqlBuilder = new StringBuilder("");
			sqlBuilder.append("SELECT ");
			// Each result row is one group of difficulty type, rival card and the player's lamp,
			// and MUSIC_COUNT holds the number of charts in it.
			sqlBuilder.append("RS.MUSIC_DIFFICULTY_TYPE AS MUSIC_DIFFICULTY_TYPE,");
			sqlBuilder.append("S.CLEAR_LAMP AS CLEAR_LAMP,");
			sqlBuilder.append("RS.CARD_ID AS CARD_ID,");
			sqlBuilder.append("COUNT(RS.MUSIC_ID) AS MUSIC_COUNT ");
			sqlBuilder.append("FROM ");
			sqlBuilder.append("RIVAL_SCORE RS ");
			sqlBuilder.append("INNER JOIN ");
			sqlBuilder.append("MUSIC_DETAIL MD ");
			sqlBuilder.append("ON ");
			sqlBuilder.append("RS.MUSIC_ID = MD.MUSIC_ID ");
			sqlBuilder.append("AND RS.MUSIC_DIFFICULTY_TYPE = MD.MUSIC_DIFFICULTY_TYPE ");
			sqlBuilder.append("INNER JOIN ");
			sqlBuilder.append("SCORE S ");
			sqlBuilder.append("ON ");
			sqlBuilder.append("RS.MUSIC_ID = S.MUSIC_ID ");
			sqlBuilder.append("AND RS.MUSIC_DIFFICULTY_TYPE = S.MUSIC_DIFFICULTY_TYPE ");
			if (isExScore) {
				// As in the list query, "<" here means the rival's value is below the player's
				// value for the chosen metric.
				sqlBuilder.append("AND RS.EX_SCORE " + compare + " S.EX_SCORE ");
			} else {
				sqlBuilder.append("AND RS.MISS_COUNT " + compare + " S.MISS_COUNT ");
			}
			sqlBuilder.append("WHERE ");
			setSqlWhereMusicDifficultyTypeFirstForJoin(dto,sqlBuilder);
			sqlBuilder.append(" AND RS.CARD_ID IN (");
			// Rival IDs are inlined as quoted literals joined by " , ", so two rivals A and B give
			// IN ('A' , 'B' ).
			for (int i=0;i<rivalList.size();i++) {
				CardUserDto cardUserDto = rivalList.get(i);
				// The rival's iidxId is the value compared with RIVAL_SCORE.CARD_ID.
				sqlBuilder.append("'"+escapeSqlLiteral(cardUserDto.iidxId)+"'");
				if (i < rivalList.size()-1) {
					sqlBuilder.append(" , ");
				}
			}

			sqlBuilder.append(" ) ");
			sqlBuilder.append(" AND RS.EX_SCORE > 0 ");
			sqlBuilder.append(" AND S.EX_SCORE > 0 ");

			// Rows are grouped by the selected lamp, S.CLEAR_LAMP.
			sqlBuilder.append("GROUP BY ");
			sqlBuilder.append("RS.MUSIC_DIFFICULTY_TYPE,");
			sqlBuilder.append("RS.CARD_ID,");
			sqlBuilder.append("S.CLEAR_LAMP ");

			List<String> selectionArgs = new ArrayList<String>();
			// Uses the same placeholder pairing as findMusicListRivalCompare: three arguments for
			// the ALL types and one otherwise.
			setSqlParamMusicDifficultyType(dto,selectionArgs);

			return (SQLiteCursor) db.rawQuery(sqlBuilder.toString(),selectionArgs.toArray(new String[selectionArgs.size()]));
		} else {
			return null;
		}
	}


    /**
     * ライバルスコア情報取得処理
     * @param dto
     * @return
     */
	public SQLiteCursor findRivalsScore(String tableName,MusicInfoDto dto) {
		// Here the caller supplies the table name, which is aliased RS. The two arguments below
		// bind to the music ID and difficulty type placeholders from setSqlWhereRival, in that
		// order.
		SQLiteDatabase db = con.getReadableDatabase();

		StringBuilder sqlBuilder = new StringBuilder("");
		setSqlSelectRival(tableName,sqlBuilder);
		setSqlWhereRival(sqlBuilder,dto);

		List<String> selectionArgs = new ArrayList<String>();
		selectionArgs.add(dto.getMusicDto().musicId);
		selectionArgs.add(dto.getMusicDetailDto().musicDifficultyType);

		SQLiteCursor cursor = (SQLiteCursor) db.rawQuery(sqlBuilder.toString(),selectionArgs.toArray(new String[selectionArgs.size()]));
		return cursor;
	}
	/**
	 * 楽曲情報取得用SQL文Select文FROM文生成
	 * @param sqlBuilder SQL文ビルダー
	 */
	private void setSqlSelectFromStatement(String tableName,StringBuilder sqlBuilder) {
		// The aliases S, M and MD defined here are what the join, WHERE and ORDER BY text appended
		// afterwards refers to.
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
		// S.MUSIC_ID gets its own alias so it does not collide with the MUSIC_ID column taken from
		// M above.
		sqlBuilder.append("S.MUSIC_ID AS MUSIC_ID_SCORE ");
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
	}

    /**
     * ライバルスコア情報検索SQL文Select文生成処理
     * @param sqlBuilder
     */
	private void setSqlSelectRival(String tableName,StringBuilder sqlBuilder) {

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
		// The table name is concatenated into the SQL exactly as given.
		sqlBuilder.append(tableName + " RS ");
		sqlBuilder.append("INNER JOIN ");
		sqlBuilder.append("RIVAL_USER RU ");
		sqlBuilder.append("ON ");
		// Rival scores join on RU.IIDX_ID, while setSqlWhereRival filters on RU.CARD_ID, so both
		// RIVAL_USER columns take part in the query.
		sqlBuilder.append("RS.CARD_ID = RU.IIDX_ID ");
	}

	/**
	 * 楽曲情報取得用SQLパラメータ楽曲難易度設定
	 * @param dto 　曲情報DTO
	 * @param selectionArgs 楽曲情報取得用SQLパラメータ
	 */
	private void setSqlParamMusicDifficultyType(MusicInfoDto dto, List<String> selectionArgs) {
		// Kept in step with setSqlWhereMusicDifficultyTypeFirstForJoin: "09" and "19" add three
		// values for IN (?,?,?), and any other type adds one value for = ?.
		if ("09".equals(dto.getMusicDetailDto().musicDifficultyType)) {
			//ALLSPチェック
			selectionArgs.add("01");
			selectionArgs.add("02");
			selectionArgs.add("03");
		} else if("19".equals(dto.getMusicDetailDto().musicDifficultyType)) {
			//ALLDPチェック
			selectionArgs.add("11");
			selectionArgs.add("12");
			selectionArgs.add("13");
		} else {
			//ALL以外
			selectionArgs.add(dto.getMusicDetailDto().musicDifficultyType);
		}
	}
	/**
	 * 楽曲情報取得用SQL文MUSIC_DIFFICULTY_TYPE設定
	 * @param dto 　曲情報DTO
	 * @param sqlBuilder SQL文ビルダー
	 */
	private void setSqlWhereMusicDifficultyTypeFirstForJoin(MusicInfoDto dto, StringBuilder sqlBuilder) {
		// The clause is written with no leading AND, so it must be the first condition appended
		// right after WHERE.
		if ("09".equals(dto.getMusicDetailDto().musicDifficultyType)
			|| "19".equals(dto.getMusicDetailDto().musicDifficultyType)) {
			sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE IN (?,?,?) ");
		} else {
			sqlBuilder.append("S.MUSIC_DIFFICULTY_TYPE = ? ");

		}
	}

    /**
     * ライバルスコア情報検索SQL文Where文生成処理
     * @param sqlBuilder
     * @param dto
     */
	private void setSqlWhereRival(StringBuilder sqlBuilder,MusicInfoDto dto) {
		sqlBuilder.append("WHERE RS.MUSIC_ID = ? ");
		sqlBuilder.append(" AND RS.MUSIC_DIFFICULTY_TYPE = ? ");
		sqlBuilder.append(" AND RU.CARD_ID IN (");
		// Types 01, 02 and 03 select the five fixed sp card IDs, and every other type uses the
		// five dp card IDs.
		if ("01".equals(dto.getMusicDetailDto().musicDifficultyType)
			|| "02".equals(dto.getMusicDetailDto().musicDifficultyType)
			|| "03".equals(dto.getMusicDetailDto().musicDifficultyType)) {
			sqlBuilder.append("'sp1'");
			sqlBuilder.append(",'sp2'");
			sqlBuilder.append(",'sp3'");
			sqlBuilder.append(",'sp4'");
			sqlBuilder.append(",'sp5')");
		} else {
			sqlBuilder.append("'dp1'");
			sqlBuilder.append(",'dp2'");
			sqlBuilder.append(",'dp3'");
			sqlBuilder.append(",'dp4'");
			sqlBuilder.append(",'dp5')");
		}
	}
	/**
	 * 並び順指定（アプリ設定の情報が未登録の場合は既定の並び順）
	 * @param aplSettingDto アプリ設定
	 * @param sqlBuilder SQL文ビルダー
	 */
	private void setSqlOrder(AplSettingDto aplSettingDto,StringBuilder sqlBuilder) {
		// Without settings, the order is difficulty level and then name; subtracting 0 forces
		// SQLite to compare the level as a number, so 10 sorts after 9 even if it is stored as
		// text.
		if (null == aplSettingDto) {
			sqlBuilder.append("MD.MUSIC_DIFFICULTY_LEVEL-0 ASC,");
			sqlBuilder.append("M.MUSIC_NAME ASC");
			return;
		}
		// Each key is a column from getSortColumn followed by ASC or DESC; for example, sort1Id
		// DIFFICULTY with order 降順 gives "MD.MUSIC_DIFFICULTY_LEVEL-0 DESC ,".
		sqlBuilder.append(this.getSortColumn(aplSettingDto.sort1Id));
		sqlBuilder.append(this.getOrder(aplSettingDto.sort1Order));
		sqlBuilder.append(",");

		sqlBuilder.append(this.getSortColumn(aplSettingDto.sort2Id));
		sqlBuilder.append(this.getOrder(aplSettingDto.sort2Order));
		sqlBuilder.append(",");

		sqlBuilder.append(this.getSortColumn(aplSettingDto.sort3Id));
		sqlBuilder.append(this.getOrder(aplSettingDto.sort3Order));
	}

	/**
	 * ソート項目に対応する並び替え列を取得（該当なしは曲名）
	 */
	private String getSortColumn(String sortId) {
		String columnSql = "";
        if ("DIFFICULTY".equals(sortId)) {
        	columnSql = "MD.MUSIC_DIFFICULTY_LEVEL-0 ";
        } else if ("VERSION".equals(sortId)) {
        	// Pads the ID with three zeros and takes two characters starting four from the end;
        	// 12345 becomes 00012345 and yields 23, and 123 becomes 000123 and yields 01.
        	columnSql = "substr('000' || M.MUSIC_ID, -4, 2) ";
        } else if ("MAX BPM".equals(sortId)) {
        	columnSql = "M.BPM_MAX ";
        } else if ("MIN BPM".equals(sortId)) {
        	columnSql = "M.BPM_MIN ";
        } else if ("DIFFICULTY TYPE".equals(sortId)) {
        	columnSql = "MD.MUSIC_DIFFICULTY_TYPE ";
        } else if ("CLEAR LAMP".equals(sortId)) {
        	// Sorts on CLEAR_LAMP_SORT, the value that insert and update derive from the lamp
        	// through ScoreUtil, instead of on the lamp text itself.
        	columnSql = "S.CLEAR_LAMP_SORT ";
        } else if ("SCORE RATE".equals(sortId)) {
        	// Scaled by 2000 first, as in ScoreDao, so the integer division keeps the rate's order.
        	columnSql = "(S.EX_SCORE * 2000 / MD.TOTAL_NOTES) ";
        } else if ("MISS COUNT".equals(sortId)) {
        	columnSql = "S.MISS_COUNT ";
        } else if ("MY BEST".equals(sortId)) {
        	columnSql = "S.PLAY_COUNT ";
        } else if ("ARTIST".equals(sortId)) {
        	// UPPER makes the ordering ignore letter case; the same applies to genre and to the
        	// name fallback below.
        	columnSql = "UPPER(M.MUSIC_ARTIST) ";
        } else if ("GENRE".equals(sortId)) {
        	columnSql = "UPPER(M.MUSIC_GENRE) ";
        } else if ("TOTAL NOTES".equals(sortId)) {
        	columnSql = "MD.TOTAL_NOTES ";
        } else if ("UPDATE TIME".equals(sortId)) {
        	columnSql = "S.LAST_UPDATE ";
        } else {
        	// Unknown or null IDs fall back to the upper-cased music name, so every sort key still
        	// yields a column expression.
        	columnSql = "UPPER(M.MUSIC_NAME) ";
        }
		return columnSql;

	}

	/**
	 * 並び順を取得（降順指定以外は昇順）
	 */
	private String getOrder(String sortOrder) {
		String order = "ASC ";

		// Only the exact string 降順 yields DESC, and null or any other value sorts ascending.
		if ("降順".equals(sortOrder)) {
			order = "DESC ";
		}
		return order;

	}

	/**
	 * SQL文字列リテラル用に単一引用符をエスケープする
	 */
	private static String escapeSqlLiteral(Object value) {
		// Each single quote is doubled so the value stays inside the quoted literal it is placed
		// in; for example, it's becomes it''s. String.valueOf turns a null into the text null.
		return String.valueOf(value).replace("'", "''");
	}



	/**
     * リザルトデータのスコアを１行追加する
     *
     * @param tableName テーブル名
     * @param dto 追加するレコードデータ
     */
    public void insert(String tableName,ScoreDto dto) {
        // All thirteen columns are written, including the derived CLEAR_LAMP_SORT; insertOrThrow
        // raises an SQLException instead of returning -1 when the row cannot be added.
        ContentValues values = new ContentValues();
        values.put("CARD_ID",dto.cardId);
        values.put("MUSIC_ID", dto.musicId);
        values.put("MUSIC_DIFFICULTY_TYPE", dto.musicDifficultyType);
        values.put("VERSION_ID",dto.versionId);
        values.put("CLEAR_LAMP", dto.clearLamp);
        values.put("CLEAR_LAMP_SORT", ScoreUtil.getClearLampSort(dto.clearLamp));  //クリアランプソート値を設定
        values.put("DJ_LEVEL", dto.djLevel);
        values.put("EX_SCORE", dto.exScore);
        values.put("PGREAT", dto.pGreat);
        values.put("GREAT", dto.great);
        values.put("MISS_COUNT", dto.missCount);
        values.put("PLAY_COUNT", dto.playCont);
        values.put("LAST_UPDATE",dto.lastUpdate);

        SQLiteDatabase db = con.getWritableDatabase();
        db.insertOrThrow(tableName, null, values);

    }

    /**
     * リザルトデータのスコアを更新する
     *
     * @param tableName 更新するテーブル
     * @param dto 更新するレコードデータ
     * @return 更新件数
     */
    public int update(String tableName,ScoreDto dto) {

        // Writes the same columns as insert, key columns included, so the matched row is fully
        // rewritten from the DTO.
        ContentValues values = new ContentValues();
        values.put("CARD_ID",dto.cardId);
        values.put("MUSIC_ID",dto.musicId);
        values.put("MUSIC_DIFFICULTY_TYPE",dto.musicDifficultyType);
        values.put("VERSION_ID",dto.versionId);
        values.put("CLEAR_LAMP",dto.clearLamp);
        values.put("CLEAR_LAMP_SORT", ScoreUtil.getClearLampSort(dto.clearLamp));
        values.put("DJ_LEVEL",dto.djLevel);
        values.put("EX_SCORE",dto.exScore);
        values.put("PGREAT",dto.pGreat);
        values.put("GREAT",dto.great);
        values.put("MISS_COUNT",dto.missCount);
        values.put("PLAY_COUNT",dto.playCont);
        values.put("LAST_UPDATE",dto.lastUpdate);

        // Matches on card, music and difficulty type with the values inlined as quoted literals,
        // which is why no whereArgs are passed below.
        String where = "CARD_ID = '" + escapeSqlLiteral(dto.cardId) + "' AND MUSIC_ID = '" + escapeSqlLiteral(dto.musicId) + "' AND MUSIC_DIFFICULTY_TYPE = '" + escapeSqlLiteral(dto.musicDifficultyType) + "'";

        SQLiteDatabase db = con.getWritableDatabase();
        // Returns the number of rows changed, which is 0 when no row has that key; insertUpdate
        // relies on that value.
        int result = db.update(tableName, values, where, null);
		return result;
    }

    /**
     * リザルトデータのスコアを削除する
     *
     * @param tableName テーブル名
     * @param dto 削除するレコード
     */
    public void delete(String tableName,ScoreDto dto) {
        // Uses the same three-column key as update, and deleting a key that does not exist changes
        // nothing.
        String where = "CARD_ID = '" + escapeSqlLiteral(dto.cardId) + "' AND MUSIC_ID = '" + escapeSqlLiteral(dto.musicId) + "' AND MUSIC_DIFFICULTY_TYPE = '" + escapeSqlLiteral(dto.musicDifficultyType) +"'";

        SQLiteDatabase db = con.getWritableDatabase();
        db.delete(tableName,where,null);

    }
    /**
     * リザルトデータのスコアを1行追加または更新する
     *
     * @param tableName テーブル名
     * @param dto 追加もしくは更新するレコード
     */
    public void insertUpdate(String tableName,ScoreDto dto) {
        // Update runs first and insert runs only when no row changed, so an existing key is
        // overwritten and a new key is added as a row.
        int updResult = this.update(tableName,dto);
        if (updResult <= 0) {
            this.insert(tableName,dto);
        }
    }
}
