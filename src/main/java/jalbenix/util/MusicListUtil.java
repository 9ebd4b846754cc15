/*
 * Builds the song lists and the score detail screen for one chart difficulty. getMusicList picks a
 * query from the folder's group or key. It fills a condition MusicInfoDto, runs a ScoreDao or
 * ScoreRivalCompareDao query and turns the cursor into MusicInfoDto rows through
 * createMusicInfoList. refreshMusicInfo writes the selected row into the text views held by a
 * ReferenceScoreDto. It then calls refreshMusicInfoRival to fill up to five rival slots and
 * refreshGraph to draw a line chart of the score log. The two setMusicDifficultyType methods move
 * the selected difficulty code between sibling charts and report whether they changed it.
 */
package jalbenix.util;

import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.graphics.Color;
import android.graphics.Typeface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.afree.chart.AFreeChart;
import org.afree.chart.ChartFactory;
import org.afree.chart.axis.DateAxis;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.labels.StandardXYItemLabelGenerator;
import org.afree.chart.plot.Marker;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.plot.ValueMarker;
import org.afree.chart.plot.XYPlot;
import org.afree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.afree.data.time.Millisecond;
import org.afree.data.time.RegularTimePeriod;
import org.afree.data.time.TimeSeries;
import org.afree.data.time.TimeSeriesCollection;
import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.Font;
import org.afree.ui.TextAnchor;

import jalbenix.constant.DjLevel;
import jalbenix.constant.ShowColor;
import jalbenix.constant.Version;
import jalbenix.db.dao.ScoreDao;
import jalbenix.db.dao.ScoreRivalCompareDao;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.FolderInfoDto;
import jalbenix.db.dto.MusicInfoDto;
import jalbenix.db.dto.ScoreDto;
import jalbenix.db.dto.ScoreLogDto;
import jalbenix.db.dto.ScoreSettingDto;
import jalbenix.view.dto.ReferenceDto;
import jalbenix.view.dto.ReferenceScoreDto;

/**
 * <PRE>
 * 楽曲一覧のUtilクラスです。
 * </PRE>
 *
 */
public class MusicListUtil {

	//==========================================
	// 与えられた条件から動的に楽曲リストを取得
	//==========================================
	/**
	 * 楽曲リストを取得します。
	 *
	 * @param tableName テーブル名
	 * @param cardId カードID
	 * @param folderInfoDto フォルダ情報DTO
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param context コンテキストクラス
	 * @param aplSettingDto アプリ設定DTO
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	public static List<MusicInfoDto> getMusicList(String tableName, String cardId, FolderInfoDto folderInfoDto, String musicDifficultyType,
													Context context, AplSettingDto aplSettingDto) {

		// Stays null when no branch below matches, so a caller gets null, not an empty list, for a
		// folder whose group and key match none of the tested values.
		List<MusicInfoDto> musicInfoDtoList = null;

		// Branches are tested in order and the first match wins. Most test folderGroup, but MYBEST
		// and MISSWORST test folderKey, so a folder whose group matches an earlier value never
		// reaches those two checks.
		if ("VERSION".equals(folderInfoDto.folderGroup)) {

			// The version, clear, DJ level, difficulty, alphabet, my-best, miss-worst and boss
			// branches all read the table named by tableName through ScoreDao.
			musicInfoDtoList = getMusicListVersion(tableName, cardId, folderInfoDto, musicDifficultyType, aplSettingDto, context);

		} else if ("CLEAR".equals(folderInfoDto.folderGroup)) {

			musicInfoDtoList = getMusicListClear(tableName, cardId, folderInfoDto, musicDifficultyType, aplSettingDto, context);

		} else if ("DJLEVEL".equals(folderInfoDto.folderGroup)) {

			musicInfoDtoList = getMusicListDjLevel(tableName, cardId, folderInfoDto, musicDifficultyType, aplSettingDto, context);

		} else if ("DIFFICULTY".equals(folderInfoDto.folderGroup)) {

			musicInfoDtoList = getMusicListDiffLevel(tableName, cardId, folderInfoDto, musicDifficultyType, aplSettingDto, context);

		} else if ("ALPHABET".equals(folderInfoDto.folderGroup)) {

			musicInfoDtoList = getMusicListAlphabet(tableName, cardId, folderInfoDto, musicDifficultyType, aplSettingDto, context);

		} else if ("MYBEST".equals(folderInfoDto.folderKey)) {

			musicInfoDtoList = getMusicListMyBest(tableName, cardId, folderInfoDto, musicDifficultyType, aplSettingDto, context);

		} else if ("MISSWORST".equals(folderInfoDto.folderKey)) {

			musicInfoDtoList = getMusicListMissWorst(tableName, cardId, folderInfoDto, musicDifficultyType, aplSettingDto, context);

		} else if ("BOSS".equals(folderInfoDto.folderGroup)) {

			musicInfoDtoList = getMusicListLeggendaria(tableName, cardId, folderInfoDto, musicDifficultyType, aplSettingDto, context);

		} else if ("cmpExScoreWin".equals(folderInfoDto.folderGroup)) {

			// The four comparison branches call ScoreRivalCompareDao, whose query methods take no
			// table name, so tableName is not passed on these paths.
			musicInfoDtoList = getMusicListExScoreWin(cardId, folderInfoDto, musicDifficultyType, aplSettingDto, context);

		} else if ("cmpExScoreLose".equals(folderInfoDto.folderGroup)) {

			musicInfoDtoList = getMusicListExScoreLose(cardId, folderInfoDto, musicDifficultyType, aplSettingDto, context);

		} else if ("cmpMissCountWin".equals(folderInfoDto.folderGroup)) {

			musicInfoDtoList = getMusicListMissCountWin(cardId, folderInfoDto, musicDifficultyType, aplSettingDto, context);

		} else if ("cmpMissCountLose".equals(folderInfoDto.folderGroup)) {

			musicInfoDtoList = getMusicListMissCountLose(cardId, folderInfoDto, musicDifficultyType, aplSettingDto, context);
		}

		return musicInfoDtoList;
	}

	/**
	 * 楽曲情報を更新します。
	 *
	 * @param referenceScoreDto 参照画面DTO
	 * @param tableName テーブル名
	 * @param context コンテキストクラス
	 */
	public static void refreshMusicInfo(ReferenceScoreDto referenceScoreDto, String tableName, Context context) {

		// 画面情報取得
		MusicInfoDto musicInfoDto = referenceScoreDto.getSelectedMusicInfoDto();

		// 選択した楽曲情報から表示
		referenceScoreDto.getTextViewMusciNameMusicDetail().setText(musicInfoDto.getMusicDto().musicName);
		// The same song name goes into both the detail view and the score view, so each panel
		// shows it.
		referenceScoreDto.getTextViewMusciNameScore().setText(musicInfoDto.getMusicDto().musicName);
		referenceScoreDto.getTextViewGenre().setText(musicInfoDto.getMusicDto().musicGenre);
		referenceScoreDto.getTextViewArtist().setText(musicInfoDto.getMusicDto().musicArtist);
		referenceScoreDto.getTextViewBpm().setText(musicInfoDto.getMusicDto().bpm);
		referenceScoreDto.getTextViewVersion().setText(Version.NAME_MAP.get(musicInfoDto.getMusicDto().versionId));
		// Play style, difficulty name and difficulty colour all come from the same difficulty type
		// code through ViewUtil.
		referenceScoreDto.getTextViewPlayStyle().setText(ViewUtil.getPlayStyle(musicInfoDto.getMusicDetailDto().musicDifficultyType));
		referenceScoreDto.getTextViewDifficType().setText(ViewUtil.getMusicDifficultyTypeName(musicInfoDto.getMusicDetailDto().musicDifficultyType));
		referenceScoreDto.getTextViewDifficType().setTextColor(ViewUtil.getMusicDifficultyTypeColor(musicInfoDto.getMusicDetailDto().musicDifficultyType));

		// When the level is null the view is left as it was, so it keeps the text from the
		// previously shown song.
		if (musicInfoDto.getMusicDetailDto().musicDifficultyLevel != null) {

			referenceScoreDto.getTextViewDifficLevel().setText(musicInfoDto.getMusicDetailDto().musicDifficultyLevel);
		}

		// A zero note count is not shown and the view keeps its old text. The same zero is still
		// passed to the DJ level reminder below.
		if (musicInfoDto.getMusicDetailDto().totalNotes != 0) {

			referenceScoreDto.getTextViewTotalNotes().setText(String.valueOf(musicInfoDto.getMusicDetailDto().totalNotes));
		}

		// The clear lamp text also picks its own colour through ViewUtil.getClearLampColor.
		String clearLamp = musicInfoDto.getScoreDto().clearLamp;
		referenceScoreDto.getTextViewClearLamp().setText(clearLamp);
		referenceScoreDto.getTextViewClearLamp().setTextColor(ViewUtil.getClearLampColor(clearLamp));
		int exScore = musicInfoDto.getScoreDto().exScore;
		referenceScoreDto.getTextViewExscore().setText(String.valueOf(exScore));
		String djLv = musicInfoDto.getScoreDto().djLevel;
		referenceScoreDto.getTextViewDjLevel().setText(djLv);
		// The next-rank text is the next DJ level, a space, then the reminder ScoreUtil computes
		// from that level, the note count and the current EX score. String.valueOf turns a null
		// level into the text null rather than throwing.
		String nextDjLv = ScoreUtil.getNextDjLevel(djLv);
		referenceScoreDto.getTextViewExscoreNext().setText(new StringBuilder(String.valueOf(nextDjLv)).append(" ").append(ScoreUtil.getDjLevelReminder(nextDjLv, musicInfoDto.getMusicDetailDto().totalNotes, exScore)).toString());

		// Judge counts and the play count are shown as plain numbers. playCont is the field that
		// holds the play count.
		referenceScoreDto.getTextViewPGreat().setText(String.valueOf(musicInfoDto.getScoreDto().pGreat));
		referenceScoreDto.getTextViewGreat().setText(String.valueOf(musicInfoDto.getScoreDto().great));
		referenceScoreDto.getTextViewMissCount().setText(String.valueOf(musicInfoDto.getScoreDto().missCount));
		referenceScoreDto.getTextViewPlayCount().setText(String.valueOf(musicInfoDto.getScoreDto().playCont));

		// The DJ point text is derived from the EX score, DJ level and clear lamp together.
		referenceScoreDto.getTextViewDjPoint().setText(ScoreUtil.getDjPoint(exScore, djLv, clearLamp));

		// ライバル情報取得
		if (referenceScoreDto.getTextViewMusciNameRival() != null) {
			// Rival data is loaded only when the DTO holds the rival name view.
			refreshMusicInfoRival(referenceScoreDto, context);
		}

		// ログ情報取得
		if (!CheckUtil.isBlank(referenceScoreDto.getSelectedGraph())) {
			// The graph is redrawn only when a graph kind is selected. refreshGraph tests that
			// value for exscore and draws the miss graph for any other value.
			refreshGraph(referenceScoreDto, tableName, context);
		}
	}

	/**
	 * ライバル情報を取得します。
	 *
	 * @param referenceScoreDto 参照画面DTO
	 * @param context コンテキストクラス
	 */
	private static void refreshMusicInfoRival(ReferenceScoreDto referenceScoreDto, Context context) {

		// Works from the same selected row that refreshMusicInfo has just shown.
		MusicInfoDto musicInfoDto = referenceScoreDto.getSelectedMusicInfoDto();

		// A row with no song name stops here, before any player or rival view is written, so those
		// views keep their previous text.
		if (musicInfoDto.getMusicDto().musicName == null) {

			return;
		}

		// The player's own lamp, level, EX score and miss count fill the column that each rival is
		// compared against below.
		referenceScoreDto.getTextViewMusciNameRival().setText(musicInfoDto.getMusicDto().musicName);
		referenceScoreDto.getTextViewYouClearLamp().setText(musicInfoDto.getScoreDto().clearLamp);
		referenceScoreDto.getTextViewYouClearLamp().setTextColor(ViewUtil.getClearLampColor(musicInfoDto.getScoreDto().clearLamp));
		referenceScoreDto.getTextViewYouDjLevel().setText(musicInfoDto.getScoreDto().djLevel);
		referenceScoreDto.getTextViewYouExScore().setText(String.valueOf(musicInfoDto.getScoreDto().exScore));
		referenceScoreDto.getTextViewYouMissCount().setText(String.valueOf(musicInfoDto.getScoreDto().missCount));

		// Rivals are looked up in the RIVAL_SCORE table by song id and difficulty type only. No
		// card id is given, so every stored rival score for that chart comes back.
		List<MusicInfoDto> rivalsScoreList = getMusicInfoRival(
				"RIVAL_SCORE",
				musicInfoDto.getMusicDto().musicId,
				musicInfoDto.getMusicDetailDto().musicDifficultyType,
				context);

		// Records which of the five slots a row filled. The keys are sp1 to sp5 even for dp card
		// ids, so the blanking pass below can find and clear the unfilled slots.
		Map<String, Boolean> map = new HashMap<>();

		for (MusicInfoDto rivalsScore : rivalsScoreList) {

			// An EX score of zero counts as not played. Score, miss count and both results then
			// show a dash, even if a lamp and level are stored for that rival.
			boolean notPlayed = (rivalsScore.getScoreDto().exScore == 0);
			String s_EXScore = notPlayed ? "-" : String.valueOf(rivalsScore.getScoreDto().exScore);
			String s_MissCount = notPlayed ? "-" : String.valueOf(rivalsScore.getScoreDto().missCount);
			// The EX score result compares the player's score with the rival's. Its colour is
			// looked up from the result text by ViewUtil, the dash included.
			String w_EXScore = notPlayed ? "-" : SummaryUtil.getWinLoseResult(musicInfoDto.getScoreDto().exScore, rivalsScore.getScoreDto().exScore);
			int c_EXScore = ViewUtil.getWinLoseColor(w_EXScore);
			// The miss count comparison passes the rival's count first and the player's second,
			// the reverse of the EX score call above.
			String w_MissCount = notPlayed ? "-" : SummaryUtil.getWinLoseResult(rivalsScore.getScoreDto().missCount, musicInfoDto.getScoreDto().missCount);
			int c_MissCount = ViewUtil.getWinLoseColor(w_MissCount);

			// Card ids sp1 to sp5 and dp1 to dp5 pick the slot. An SP id and a DP id with the same
			// number share one slot, and a later row for a slot overwrites an earlier one. Rows
			// with any other card id are skipped and leave no key in the map.
			if ("sp1".equals(rivalsScore.getScoreDto().cardId) ||
					"dp1".equals(rivalsScore.getScoreDto().cardId)) {

				map.put("sp1", true);
				referenceScoreDto.getTextViewRival1Name().setText(rivalsScore.getCardUserDto().djName);
				referenceScoreDto.getTextViewRival1ClearLamp().setText(rivalsScore.getScoreDto().clearLamp);
				referenceScoreDto.getTextViewRival1ClearLamp().setTextColor(ViewUtil.getClearLampColor(rivalsScore.getScoreDto().clearLamp));
				referenceScoreDto.getTextViewRival1DjLevel().setText(rivalsScore.getScoreDto().djLevel);
				referenceScoreDto.getTextViewRival1ExScore().setText(s_EXScore);
				referenceScoreDto.getTextViewRival1ExScoreResult().setText(w_EXScore);
				referenceScoreDto.getTextViewRival1ExScoreResult().setTextColor(c_EXScore);
				referenceScoreDto.getTextViewRival1MissCount().setText(s_MissCount);
				referenceScoreDto.getTextViewRival1MissCountResult().setText(w_MissCount);
				referenceScoreDto.getTextViewRival1MissCountResult().setTextColor(c_MissCount);
			} else if ("sp2".equals(rivalsScore.getScoreDto().cardId) ||
					"dp2".equals(rivalsScore.getScoreDto().cardId)) {

				map.put("sp2", true);
				referenceScoreDto.getTextViewRival2Name().setText(rivalsScore.getCardUserDto().djName);
				referenceScoreDto.getTextViewRival2ClearLamp().setText(rivalsScore.getScoreDto().clearLamp);
				referenceScoreDto.getTextViewRival2ClearLamp().setTextColor(ViewUtil.getClearLampColor(rivalsScore.getScoreDto().clearLamp));
				referenceScoreDto.getTextViewRival2DjLevel().setText(rivalsScore.getScoreDto().djLevel);
				referenceScoreDto.getTextViewRival2ExScore().setText(s_EXScore);
				referenceScoreDto.getTextViewRival2ExScoreResult().setText(w_EXScore);
				referenceScoreDto.getTextViewRival2ExScoreResult().setTextColor(c_EXScore);
				referenceScoreDto.getTextViewRival2MissCount().setText(s_MissCount);
				referenceScoreDto.getTextViewRival2MissCountResult().setText(w_MissCount);
				referenceScoreDto.getTextViewRival2MissCountResult().setTextColor(c_MissCount);
			} else if ("sp3".equals(rivalsScore.getScoreDto().cardId) ||
					"dp3".equals(rivalsScore.getScoreDto().cardId)) {

				map.put("sp3", true);
				referenceScoreDto.getTextViewRival3Name().setText(rivalsScore.getCardUserDto().djName);
				referenceScoreDto.getTextViewRival3ClearLamp().setText(rivalsScore.getScoreDto().clearLamp);
				referenceScoreDto.getTextViewRival3ClearLamp().setTextColor(ViewUtil.getClearLampColor(rivalsScore.getScoreDto().clearLamp));
				referenceScoreDto.getTextViewRival3DjLevel().setText(rivalsScore.getScoreDto().djLevel);
				referenceScoreDto.getTextViewRival3ExScore().setText(s_EXScore);
				referenceScoreDto.getTextViewRival3ExScoreResult().setText(w_EXScore);
				referenceScoreDto.getTextViewRival3ExScoreResult().setTextColor(c_EXScore);
				referenceScoreDto.getTextViewRival3MissCount().setText(s_MissCount);
				referenceScoreDto.getTextViewRival3MissCountResult().setText(w_MissCount);
				referenceScoreDto.getTextViewRival3MissCountResult().setTextColor(c_MissCount);
			} else if ("sp4".equals(rivalsScore.getScoreDto().cardId) ||
					"dp4".equals(rivalsScore.getScoreDto().cardId)) {

				map.put("sp4", true);
				referenceScoreDto.getTextViewRival4Name().setText(rivalsScore.getCardUserDto().djName);
				referenceScoreDto.getTextViewRival4ClearLamp().setText(rivalsScore.getScoreDto().clearLamp);
				referenceScoreDto.getTextViewRival4ClearLamp().setTextColor(ViewUtil.getClearLampColor(rivalsScore.getScoreDto().clearLamp));
				referenceScoreDto.getTextViewRival4DjLevel().setText(rivalsScore.getScoreDto().djLevel);
				referenceScoreDto.getTextViewRival4ExScore().setText(s_EXScore);
				referenceScoreDto.getTextViewRival4ExScoreResult().setText(w_EXScore);
				referenceScoreDto.getTextViewRival4ExScoreResult().setTextColor(c_EXScore);
				referenceScoreDto.getTextViewRival4MissCount().setText(s_MissCount);
				referenceScoreDto.getTextViewRival4MissCountResult().setText(w_MissCount);
				referenceScoreDto.getTextViewRival4MissCountResult().setTextColor(c_MissCount);
			} else if ("sp5".equals(rivalsScore.getScoreDto().cardId) ||
					"dp5".equals(rivalsScore.getScoreDto().cardId)) {

				map.put("sp5", true);
				referenceScoreDto.getTextViewRival5Name().setText(rivalsScore.getCardUserDto().djName);
				referenceScoreDto.getTextViewRival5ClearLamp().setText(rivalsScore.getScoreDto().clearLamp);
				referenceScoreDto.getTextViewRival5ClearLamp().setTextColor(ViewUtil.getClearLampColor(rivalsScore.getScoreDto().clearLamp));
				referenceScoreDto.getTextViewRival5DjLevel().setText(rivalsScore.getScoreDto().djLevel);
				referenceScoreDto.getTextViewRival5ExScore().setText(s_EXScore);
				referenceScoreDto.getTextViewRival5ExScoreResult().setText(w_EXScore);
				referenceScoreDto.getTextViewRival5ExScoreResult().setTextColor(c_EXScore);
				referenceScoreDto.getTextViewRival5MissCount().setText(s_MissCount);
				referenceScoreDto.getTextViewRival5MissCountResult().setText(w_MissCount);
				referenceScoreDto.getTextViewRival5MissCountResult().setTextColor(c_MissCount);
			}
		}

		// Each slot no row filled is reset to a dash in every column. Only text is set here; text
		// colours set for an earlier song are not changed.
		if (!map.containsKey("sp1")) {

			referenceScoreDto.getTextViewRival1Name().setText("-");
			referenceScoreDto.getTextViewRival1ClearLamp().setText("-");
			referenceScoreDto.getTextViewRival1DjLevel().setText("-");
			referenceScoreDto.getTextViewRival1ExScore().setText("-");
			referenceScoreDto.getTextViewRival1ExScoreResult().setText("-");
			referenceScoreDto.getTextViewRival1MissCount().setText("-");
			referenceScoreDto.getTextViewRival1MissCountResult().setText("-");
		}

		if (!map.containsKey("sp2")) {

			referenceScoreDto.getTextViewRival2Name().setText("-");
			referenceScoreDto.getTextViewRival2ClearLamp().setText("-");
			referenceScoreDto.getTextViewRival2DjLevel().setText("-");
			referenceScoreDto.getTextViewRival2ExScore().setText("-");
			referenceScoreDto.getTextViewRival2ExScoreResult().setText("-");
			referenceScoreDto.getTextViewRival2MissCount().setText("-");
			referenceScoreDto.getTextViewRival2MissCountResult().setText("-");
		}

		if (!map.containsKey("sp3")) {

			referenceScoreDto.getTextViewRival3Name().setText("-");
			referenceScoreDto.getTextViewRival3ClearLamp().setText("-");
			referenceScoreDto.getTextViewRival3DjLevel().setText("-");
			referenceScoreDto.getTextViewRival3ExScore().setText("-");
			referenceScoreDto.getTextViewRival3ExScoreResult().setText("-");
			referenceScoreDto.getTextViewRival3MissCount().setText("-");
			referenceScoreDto.getTextViewRival3MissCountResult().setText("-");
		}

		if (!map.containsKey("sp4")) {

			referenceScoreDto.getTextViewRival4Name().setText("-");
			referenceScoreDto.getTextViewRival4ClearLamp().setText("-");
			referenceScoreDto.getTextViewRival4DjLevel().setText("-");
			referenceScoreDto.getTextViewRival4ExScore().setText("-");
			referenceScoreDto.getTextViewRival4ExScoreResult().setText("-");
			referenceScoreDto.getTextViewRival4MissCount().setText("-");
			referenceScoreDto.getTextViewRival4MissCountResult().setText("-");
		}

		if (!map.containsKey("sp5")) {

			referenceScoreDto.getTextViewRival5Name().setText("-");
			referenceScoreDto.getTextViewRival5ClearLamp().setText("-");
			referenceScoreDto.getTextViewRival5DjLevel().setText("-");
			referenceScoreDto.getTextViewRival5ExScore().setText("-");
			referenceScoreDto.getTextViewRival5ExScoreResult().setText("-");
			referenceScoreDto.getTextViewRival5MissCount().setText("-");
			referenceScoreDto.getTextViewRival5MissCountResult().setText("-");
		}
	}

	/**
	 * 楽曲難易度種別をSP/DPに切り替えます。
	 * SP以外が指定された場合はDPとして扱います。
	 *
	 * @param referenceDto 参照画面DTO
	 * @param spdp SP/DP区分
	 * @return 切り替えの有無
	 */
	public static boolean setMusicDifficultyTypeSPDP(ReferenceDto referenceDto, String spdp) {

		// Stays false whenever the current code has no counterpart on the requested side,
		// including when it is already on that side.
		boolean result = false;

		String musicDifficultyType = referenceDto.getSelectedDifficultyType();

		// Any spdp other than exactly SP, null included, takes the DP branch.
		if ("SP".equals(spdp)) {

			// The SP branch maps each code with leading digit 1 to the code with leading digit 0
			// and the same second digit: 19 becomes 09, 11 becomes 01, 12 becomes 02 and 13
			// becomes 03.
			if ("19".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("09");

			} else if ("11".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("01");

			} else if ("12".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("02");

			} else if ("13".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("03");

			} else {

				// Any other code, such as one already starting with 0, leaves the selection
				// unchanged and returns false.
				return result;
			}

		} else {

			// The DP branch is the reverse mapping: 09, 01, 02 and 03 become 19, 11, 12 and 13.
			if ("09".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("19");

			} else if ("01".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("11");

			} else if ("02".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("12");

			} else if ("03".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("13");

			} else {

				return result;
			}
		}

		// Reached only after one of the eight assignments above has changed the selection, or when
		// nha matches no branch.
		result = true;

		return result;
	}

	/**
	 * 楽曲難易度種別をALL/N/H/Aに切り替えます。
	 * 無効な値(ALL/N/H/A以外)の場合は切り替えません。
	 *
	 * @param referenceDto 参照画面DTO
	 * @param nha N/H/A区分
	 * @return 切り替えの有無
	 */
	public static boolean setMusicDifficultyTypeNHA(ReferenceDto referenceDto, String nha) {

		boolean result = false;

		// The first digit of the code is kept and only the second digit changes, so the chart
		// stays on the same SP or DP side.
		String musicDifficultyType = referenceDto.getSelectedDifficultyType();

		// ALL, NORMAL, HYPER and ANOTHER select the second digit 9, 1, 2 and 3 respectively.
		if ("ALL".equals(nha)) {

			// Each source list leaves out the code it would produce, so asking for the chart
			// already selected falls to the else branch and returns false. Example: current 12
			// with HYPER returns false, while current 12 with ANOTHER becomes 13 and returns true.
			if ("01".equals(musicDifficultyType) ||
					"02".equals(musicDifficultyType) ||
					"03".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("09");

			} else if ("11".equals(musicDifficultyType) ||
					"12".equals(musicDifficultyType) ||
					"13".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("19");

			} else {

				return result;
			}

		} else if ("NORMAL".equals(nha)) {

			if ("09".equals(musicDifficultyType) ||
					"02".equals(musicDifficultyType) ||
					"03".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("01");

			} else if ("19".equals(musicDifficultyType) ||
					"12".equals(musicDifficultyType) ||
					"13".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("11");

			} else {

				return result;
			}

		} else if ("HYPER".equals(nha)) {

			if ("09".equals(musicDifficultyType) ||
					"01".equals(musicDifficultyType) ||
					"03".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("02");

			} else if ("19".equals(musicDifficultyType) ||
					"11".equals(musicDifficultyType) ||
					"13".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("12");

			} else {

				return result;
			}

		} else if ("ANOTHER".equals(nha)) {

			if ("09".equals(musicDifficultyType) ||
					"01".equals(musicDifficultyType) ||
					"02".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("03");

			} else if ("19".equals(musicDifficultyType) ||
					"11".equals(musicDifficultyType) ||
					"12".equals(musicDifficultyType)) {

				referenceDto.setSelectedDifficultyType("13");

			} else {

				return result;
			}
		}

		result = true;

		return result;
	}

	/**
	 * 全ての楽曲情報を取得します。
	 *
	 * @param tableName テーブル名
	 * @param cardId カードID
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	public static List<MusicInfoDto> getMusicListAll(String tableName, String cardId, String musicDifficultyType, Context context) {

		ScoreDao scoreDao = new ScoreDao(context);

		// Only the difficulty type and card id are set, so no folder filter applies and the query
		// returns every song for that chart type.
		MusicInfoDto condition = new MusicInfoDto();
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
		condition.getScoreDto().cardId = cardId;

		// The cursor is closed by createMusicInfoList once all its rows are read.
		SQLiteCursor sqliteCursor = scoreDao.findMusicList(tableName, condition);

		return createMusicInfoList(sqliteCursor);
	}

	/**
	 * 楽曲情報を取得します(バージョン別)。
	 *
	 * @param tableName テーブル名
	 * @param cardId カードID
	 * @param folderInfoDto フォルダ情報
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param aplSettingDto アプリ設定DTO
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> getMusicListVersion(String tableName, String cardId, FolderInfoDto folderInfoDto, String musicDifficultyType,
															AplSettingDto aplSettingDto, Context context) {

		MusicInfoDto condition = new MusicInfoDto();
		// The folder key is the version id the query filters on.
		condition.getMusicDto().versionId = folderInfoDto.folderKey;
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
		condition.getScoreDto().cardId = cardId;

		ScoreDao scoreDao = new ScoreDao(context);

		SQLiteCursor sqliteCursor = scoreDao.findMusicListVersion(tableName, condition, aplSettingDto);

		return createMusicInfoList(sqliteCursor);
	}

	/**
	 * 楽曲情報を取得します(クリアランプ別)。
	 *
	 * @param tableName テーブル名
	 * @param cardId カードID
	 * @param folderInfoDto フォルダ情報
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param aplSettingDto アプリ設定DTO
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> getMusicListClear(String tableName, String cardId, FolderInfoDto folderInfoDto, String musicDifficultyType,
															AplSettingDto aplSettingDto, Context context) {

		MusicInfoDto condition = new MusicInfoDto();
		// Here the folder key is the clear lamp value to filter by.
		condition.getScoreDto().clearLamp = folderInfoDto.folderKey;
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
		condition.getScoreDto().cardId = cardId;

		ScoreDao scoreDao = new ScoreDao(context);

		SQLiteCursor sqliteCursor = scoreDao.findMusicListClear(tableName, condition, aplSettingDto);

		return createMusicInfoList(sqliteCursor);
	}

	/**
	 * 楽曲情報を取得します(DJレベル別)。
	 *
	 * @param tableName テーブル名
	 * @param cardId カードID
	 * @param folderInfoDto フォルダ情報
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param aplSettingDto アプリ設定DTO
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> getMusicListDjLevel(String tableName, String cardId, FolderInfoDto folderInfoDto, String musicDifficultyType,
															AplSettingDto aplSettingDto, Context context) {

		MusicInfoDto condition = new MusicInfoDto();
		// Here the folder key is the DJ level to filter by.
		condition.getScoreDto().djLevel = folderInfoDto.folderKey;
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
		condition.getScoreDto().cardId = cardId;

		ScoreDao scoreDao = new ScoreDao(context);

		SQLiteCursor sqliteCursor = scoreDao.findMusicListDjLevel(tableName, condition, aplSettingDto);

		return createMusicInfoList(sqliteCursor);
	}

	/**
	 * 楽曲情報を取得します(難易度別)。
	 *
	 * @param tableName テーブル名
	 * @param cardId カードID
	 * @param folderInfoDto フォルダ情報
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param aplSettingDto アプリ設定DTO
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> getMusicListDiffLevel(String tableName, String cardId, FolderInfoDto folderInfoDto, String musicDifficultyType,
															AplSettingDto aplSettingDto, Context context) {

		MusicInfoDto condition = new MusicInfoDto();
		// The folder key is the difficulty level, set alongside the difficulty type.
		condition.getMusicDetailDto().musicDifficultyLevel = folderInfoDto.folderKey;
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
		condition.getScoreDto().cardId = cardId;

		ScoreDao scoreDao = new ScoreDao(context);

		SQLiteCursor sqliteCursor = scoreDao.findMusicListDiffLevel(tableName, condition, aplSettingDto);

		return createMusicInfoList(sqliteCursor);
	}

	/**
	 * 楽曲情報を取得します(アルファベット別)。
	 *
	 * @param tableName テーブル名
	 * @param cardId カードID
	 * @param folderInfoDto フォルダ情報
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param aplSettingDto アプリ設定DTO
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> getMusicListAlphabet(String tableName, String cardId, FolderInfoDto folderInfoDto, String musicDifficultyType,
			AplSettingDto aplSettingDto, Context context) {

		MusicInfoDto condition = new MusicInfoDto();
		// The folder key goes into the song name field. How it is matched against names is up to
		// findMusicListAlphabet.
		condition.getMusicDto().musicName = folderInfoDto.folderKey;
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
		condition.getScoreDto().cardId = cardId;

		ScoreDao scoreDao = new ScoreDao(context);

		SQLiteCursor sqliteCursor = scoreDao.findMusicListAlphabet(tableName, condition, aplSettingDto);

		return createMusicInfoList(sqliteCursor);
	}

	/**
	 * 楽曲情報を取得します(マイベスト別)。
	 *
	 * @param tableName テーブル名
	 * @param cardId カードID
	 * @param folderInfoDto フォルダ情報
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param aplSettingDto アプリ設定DTO
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> getMusicListMyBest(String tableName, String cardId, FolderInfoDto folderInfoDto, String musicDifficultyType,
			AplSettingDto aplSettingDto, Context context) {

		MusicInfoDto condition = new MusicInfoDto();
		// The folder key is stored in the version id, as in the version list. findMusicListMyBest
		// decides how it is used.
		condition.getMusicDto().versionId = folderInfoDto.folderKey;
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
		condition.getScoreDto().cardId = cardId;

		ScoreDao scoreDao = new ScoreDao(context);

		SQLiteCursor sqliteCursor = scoreDao.findMusicListMyBest(tableName, condition, aplSettingDto);

		return createMusicInfoList(sqliteCursor);
	}

	/**
	 * 楽曲情報を取得します(ミスワースト別)。
	 *
	 * @param tableName テーブル名
	 * @param cardId カードID
	 * @param folderInfoDto フォルダ情報
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param aplSettingDto アプリ設定DTO
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> getMusicListMissWorst(String tableName, String cardId, FolderInfoDto folderInfoDto, String musicDifficultyType,
			AplSettingDto aplSettingDto, Context context) {

		MusicInfoDto condition = new MusicInfoDto();
		// The folder key is stored in the version id, the same way as for my-best.
		condition.getMusicDto().versionId = folderInfoDto.folderKey;
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
		condition.getScoreDto().cardId = cardId;

		ScoreDao scoreDao = new ScoreDao(context);

		SQLiteCursor sqliteCursor = scoreDao.findMusicListMissWorst(tableName, condition, aplSettingDto);

		return createMusicInfoList(sqliteCursor);
	}

	/**
	 * 楽曲情報を取得します(LEGGENDARIA別)。
	 *
	 * @param tableName テーブル名
	 * @param cardId カードID
	 * @param folderInfoDto フォルダ情報
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param aplSettingDto アプリ設定DTO
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> getMusicListLeggendaria(String tableName, String cardId, FolderInfoDto folderInfoDto, String musicDifficultyType,
			AplSettingDto aplSettingDto, Context context) {

		// The folder key is not set, so every folder in the boss group runs the same query.
		MusicInfoDto condition = new MusicInfoDto();
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
		condition.getScoreDto().cardId = cardId;

		ScoreDao scoreDao = new ScoreDao(context);

		SQLiteCursor sqliteCursor = scoreDao.findMusicListLeggendaria(tableName, condition, aplSettingDto);

		return createMusicInfoList(sqliteCursor);
	}

	/**
	 * 楽曲情報を取得します(EXSCORE勝ち別)。
	 *
	 * @param cardId カードID
	 * @param folderInfoDto フォルダ情報
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param aplSettingDto アプリ設定DTO
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> getMusicListExScoreWin(String cardId, FolderInfoDto folderInfoDto, String musicDifficultyType,
			AplSettingDto aplSettingDto, Context context) {

		MusicInfoDto condition = new MusicInfoDto();
		// The condition is built the same way as for my-best, with the folder key in the version
		// id, but the comparison DAO runs the query without a table name.
		condition.getMusicDto().versionId = folderInfoDto.folderKey;
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
		condition.getScoreDto().cardId = cardId;

		ScoreRivalCompareDao scoreRivalCompareDao = new ScoreRivalCompareDao(context);

		SQLiteCursor sqliteCursor = scoreRivalCompareDao.findMusicListExScoreWin(condition, aplSettingDto);

		return createMusicInfoList(sqliteCursor);
	}

	/**
	 * 楽曲情報を取得します(EXSCORE負け別)。
	 *
	 * @param cardId カードID
	 * @param folderInfoDto フォルダ情報
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param aplSettingDto アプリ設定DTO
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> getMusicListExScoreLose(String cardId, FolderInfoDto folderInfoDto, String musicDifficultyType,
			AplSettingDto aplSettingDto, Context context) {

		MusicInfoDto condition = new MusicInfoDto();
		// Same condition as the EX score win list; only the DAO query differs.
		condition.getMusicDto().versionId = folderInfoDto.folderKey;
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
		condition.getScoreDto().cardId = cardId;

		ScoreRivalCompareDao scoreRivalCompareDao = new ScoreRivalCompareDao(context);

		SQLiteCursor sqliteCursor = scoreRivalCompareDao.findMusicListExScoreLose(condition, aplSettingDto);

		return createMusicInfoList(sqliteCursor);
	}

	/**
	 * 楽曲情報を取得します(MISSCOUNT勝ち別)。
	 *
	 * @param cardId カードID
	 * @param folderInfoDto フォルダ情報
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param aplSettingDto アプリ設定DTO
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> getMusicListMissCountWin(String cardId, FolderInfoDto folderInfoDto, String musicDifficultyType,
			AplSettingDto aplSettingDto, Context context) {

		MusicInfoDto condition = new MusicInfoDto();
		// Same condition as the EX score lists; the miss count win query chooses the rows.
		condition.getMusicDto().versionId = folderInfoDto.folderKey;
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
		condition.getScoreDto().cardId = cardId;

		ScoreRivalCompareDao scoreRivalCompareDao = new ScoreRivalCompareDao(context);

		SQLiteCursor sqliteCursor = scoreRivalCompareDao.findMusicListMissCountWin(condition, aplSettingDto);

		return createMusicInfoList(sqliteCursor);
	}

	/**
	 * 楽曲情報を取得します(MISSCOUNT負け別)。
	 *
	 * @param cardId カードID
	 * @param folderInfoDto フォルダ情報
	 * @param musicDifficultyType 楽曲難易度種別
	 * @param aplSettingDto アプリ設定DTO
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> getMusicListMissCountLose(String cardId, FolderInfoDto folderInfoDto, String musicDifficultyType,
			AplSettingDto aplSettingDto, Context context) {

		MusicInfoDto condition = new MusicInfoDto();
		// Same condition as the other comparison lists; the miss count lose query chooses the
		// rows.
		condition.getMusicDto().versionId = folderInfoDto.folderKey;
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
		condition.getScoreDto().cardId = cardId;

		ScoreRivalCompareDao scoreRivalCompareDao = new ScoreRivalCompareDao(context);

		SQLiteCursor sqliteCursor = scoreRivalCompareDao.findMusicListMissCountLose(condition, aplSettingDto);

		return createMusicInfoList(sqliteCursor);
	}

	/**
	 * 楽曲情報リストを作成します。
	 *
	 * @param sqliteCursor SQLiteCursorクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> createMusicInfoList(SQLiteCursor sqliteCursor) {

		// An empty cursor gives an empty list, never null.
		List<MusicInfoDto> musicInfoDtoList = new ArrayList<>();

		// moveToNext starts from before the first row, so a fresh cursor has every row read once.
		// A cursor that was already advanced would skip rows.
		while(sqliteCursor.moveToNext()) {

			MusicInfoDto musicInfoDto = new MusicInfoDto();

			// Columns are looked up by name on each row, so every DAO query passed here must
			// return all the columns read below under these exact names.
			musicInfoDto.getMusicDto().musicId = sqliteCursor.getString(sqliteCursor.getColumnIndex("MUSIC_ID"));
			musicInfoDto.getMusicDto().musicName = sqliteCursor.getString(sqliteCursor.getColumnIndex("MUSIC_NAME"));
			musicInfoDto.getMusicDto().musicGenre = sqliteCursor.getString(sqliteCursor.getColumnIndex("MUSIC_GENRE"));
			musicInfoDto.getMusicDto().musicArtist = sqliteCursor.getString(sqliteCursor.getColumnIndex("MUSIC_ARTIST"));
			musicInfoDto.getMusicDto().versionId = sqliteCursor.getString(sqliteCursor.getColumnIndex("VERSION_ID"));
			musicInfoDto.getMusicDto().bpm = sqliteCursor.getString(sqliteCursor.getColumnIndex("BPM"));
			musicInfoDto.getMusicDto().musicType = sqliteCursor.getString(sqliteCursor.getColumnIndex("MUSIC_TYPE"));

			musicInfoDto.getMusicDetailDto().musicDifficultyLevel = sqliteCursor.getString(sqliteCursor.getColumnIndex("MUSIC_DIFFICULTY_LEVEL"));
			musicInfoDto.getMusicDetailDto().musicDifficultyType = sqliteCursor.getString(sqliteCursor.getColumnIndex("MUSIC_DIFFICULTY_TYPE"));
			// The total notes count is read as an int, and refreshMusicInfo treats zero as not
			// known.
			musicInfoDto.getMusicDetailDto().totalNotes = sqliteCursor.getInt(sqliteCursor.getColumnIndex("TOTAL_NOTES"));

			musicInfoDto.getScoreDto().clearLamp = sqliteCursor.getString(sqliteCursor.getColumnIndex("CLEAR_LAMP"));
			musicInfoDto.getScoreDto().djLevel = sqliteCursor.getString(sqliteCursor.getColumnIndex("DJ_LEVEL"));
			musicInfoDto.getScoreDto().exScore = sqliteCursor.getInt(sqliteCursor.getColumnIndex("EX_SCORE"));
			musicInfoDto.getScoreDto().pGreat = sqliteCursor.getInt(sqliteCursor.getColumnIndex("PGREAT"));
			musicInfoDto.getScoreDto().great = sqliteCursor.getInt(sqliteCursor.getColumnIndex("GREAT"));
			musicInfoDto.getScoreDto().missCount = sqliteCursor.getInt(sqliteCursor.getColumnIndex("MISS_COUNT"));
			musicInfoDto.getScoreDto().playCont = sqliteCursor.getInt(sqliteCursor.getColumnIndex("PLAY_COUNT"));
			// LAST_UPDATE is kept as a long. refreshGraph uses it to place the current score on
			// the time axis and to skip the log entry with the same time.
			musicInfoDto.getScoreDto().lastUpdate = sqliteCursor.getLong(sqliteCursor.getColumnIndex("LAST_UPDATE"));

			// MUSIC_ID_SCORE fills the score's own song id, separate from the song row's id read
			// above. refreshGraph uses this id as the score log key.
			musicInfoDto.getScoreDto().musicId = sqliteCursor.getString(sqliteCursor.getColumnIndex("MUSIC_ID_SCORE"));

			musicInfoDtoList.add(musicInfoDto);
		}

		// The cursor is closed here, so each cursor passed in belongs to this method and the
		// caller cannot reuse it.
		sqliteCursor.close();

		return musicInfoDtoList;
	}

	/**
	 * ライバル情報を取得します。
	 *
	 * @param tableName テーブル名
	 * @param musicId 楽曲ID
	 * @param musicDifficultyType 楽曲難易度
	 * @param context コンテキストクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> getMusicInfoRival(String tableName, String musicId, String musicDifficultyType, Context context) {

		// No card id is set, so the query is not limited to one player's scores.
		MusicInfoDto condition = new MusicInfoDto();
		condition.getMusicDto().musicId = musicId;
		condition.getMusicDetailDto().musicDifficultyType = musicDifficultyType;

		ScoreDao scoreDao = new ScoreDao(context);

		SQLiteCursor sqliteCursor = scoreDao.findRivalsScore(tableName, condition);

		return createMusicInfoRivalList(sqliteCursor);
	}

	/**
	 * ライバル用の楽曲情報リストを作成します。
	 *
	 * @param sqliteCursor SQLiteCursorクラス
	 * @return MusicInfoDtoのList 楽曲情報DTOのリスト
	 */
	private static List<MusicInfoDto> createMusicInfoRivalList(SQLiteCursor sqliteCursor) {

		// Only score fields, card id and DJ name are read. Song fields stay empty, and
		// refreshMusicInfoRival takes the song name from the selected row instead.
		List<MusicInfoDto> musicInfoDtoList = new ArrayList<>();

		while(sqliteCursor.moveToNext()) {

			MusicInfoDto musicInfoDto = new MusicInfoDto();

			// CARD_ID is the value refreshMusicInfoRival uses to choose a rival slot.
			musicInfoDto.getScoreDto().cardId = sqliteCursor.getString(sqliteCursor.getColumnIndex("CARD_ID"));
			musicInfoDto.getScoreDto().clearLamp = sqliteCursor.getString(sqliteCursor.getColumnIndex("CLEAR_LAMP"));
			musicInfoDto.getScoreDto().djLevel = sqliteCursor.getString(sqliteCursor.getColumnIndex("DJ_LEVEL"));
			musicInfoDto.getScoreDto().exScore = sqliteCursor.getInt(sqliteCursor.getColumnIndex("EX_SCORE"));
			musicInfoDto.getScoreDto().pGreat = sqliteCursor.getInt(sqliteCursor.getColumnIndex("PGREAT"));
			musicInfoDto.getScoreDto().great = sqliteCursor.getInt(sqliteCursor.getColumnIndex("GREAT"));
			musicInfoDto.getScoreDto().missCount = sqliteCursor.getInt(sqliteCursor.getColumnIndex("MISS_COUNT"));
			musicInfoDto.getScoreDto().playCont = sqliteCursor.getInt(sqliteCursor.getColumnIndex("PLAY_COUNT"));
			musicInfoDto.getScoreDto().lastUpdate = sqliteCursor.getLong(sqliteCursor.getColumnIndex("LAST_UPDATE"));

			// DJ_NAME fills the card user part of the DTO and is shown as the rival's name.
			musicInfoDto.getCardUserDto().djName = sqliteCursor.getString(sqliteCursor.getColumnIndex("DJ_NAME"));

			musicInfoDtoList.add(musicInfoDto);
		}

		// Closed after reading, as in createMusicInfoList.
		sqliteCursor.close();

		return musicInfoDtoList;
	}

	/**
	 * グラフを更新します。
	 *
	 * @param referenceScoreDto 参照画面DTO
	 * @param tableName テーブル名
	 * @param context コンテキストクラス
	 */
	public static void refreshGraph(ReferenceScoreDto referenceScoreDto, String tableName, Context context) {

		// The key for the score log lookup is the difficulty type plus the score's song id.
		ScoreLogDto keyScoreLog = new ScoreLogDto();

		// With no selected row nothing is built, and the view keeps its previous chart.
		if(referenceScoreDto.getSelectedMusicInfoDto() != null) {

			keyScoreLog.musicDifficultyType = referenceScoreDto.getSelectedMusicInfoDto().getMusicDetailDto().musicDifficultyType;
			keyScoreLog.musicId = referenceScoreDto.getSelectedMusicInfoDto().getScoreDto().musicId;

			List<ScoreLogDto> scoreLogDtoList = ScoreUtil.getScoreLogList(keyScoreLog, tableName, context);

			// Score settings are read once here and are only used for the clear lamp marker lines.
			ScoreSettingDto scoreSettingDto = ScoreUtil.getScoreSettingDto(context);

			// min and max track the range of plotted values and start at zero in case no point is
			// added.
			int min = 0;
			int max = 0;

			// The single series is unnamed; the legend is removed later, so the name never shows.
			final TimeSeries series = new TimeSeries("");

			// ログが20件未満の場合は現在のスコアも点として追加
			if(scoreLogDtoList.size() < 20) {

				// The current point uses the selected row's own score and its last update time.
				ScoreDto scoreDto = referenceScoreDto.getSelectedMusicInfoDto().getScoreDto();

				RegularTimePeriod period = getRegularTimePeriod(referenceScoreDto.getSelectedMusicInfoDto().getScoreDto().lastUpdate);

				// The miss count is the default value. Only the exact string exscore switches to
				// EX score, and the same test is repeated for padding, axis title and marker
				// lines.
				int graphValue = scoreDto.missCount;

				if("exscore".equals(referenceScoreDto.getSelectedGraph())) {

					graphValue = scoreDto.exScore;
				}

				series.add(period, graphValue);

				// Seeding min and max with the current point means the item count is already above
				// one when the first log is added, so the logs only widen this range.
				min = graphValue;
				max = graphValue;
			}

			for(ScoreLogDto scoreLogDto : scoreLogDtoList) {

				// 現在のスコアと同じ更新日時のログは除外
				if(referenceScoreDto.getSelectedMusicInfoDto().getScoreDto().lastUpdate != scoreLogDto.lastUpdate) {

					// Each log entry becomes one point at its own update time.
					RegularTimePeriod period = getRegularTimePeriod(scoreLogDto.lastUpdate);

					int graphValue = scoreLogDto.missCount;

					if("exscore".equals(referenceScoreDto.getSelectedGraph())) {

						graphValue = scoreLogDto.exScore;
					}

					series.add(period, graphValue);

					// When no current point was added, the first log seeds min and max instead of
					// being compared with the starting zero. Example: logs 12, 7 and 15 give min 7
					// and max 15; without the reset min would stay 0.
					if(series.getItemCount() == 1) {

						min = graphValue;
						max = graphValue;

					} else if(min > graphValue) {

						// The branches are exclusive, so a value that lowers min is not tested
						// against max. Once min and max are seeded, min never exceeds max, so a
						// new minimum cannot also be a new maximum.
						min = graphValue;

					} else if(max < graphValue) {

						max = graphValue;
					}
				}
			}

			// Padding added below and above the data on the vertical axis: 20 for miss counts, 150
			// for EX scores.
			int space = 20;

			if("exscore".equals(referenceScoreDto.getSelectedGraph())) {

				space = 150;
			}

			// グラフの縦軸の間隔調整
			if(min < space) {

				// The lower bound is clamped at zero. Example on the miss graph: min 12 gives 0
				// and min 45 gives 25; max 8 gives 20 and max 45 gives 65. On the EX score graph,
				// min 1200 and max 1400 give 1050 and 1550.
				min = 0;

			} else {

				min = min - space;
			}

			if(max < space) {

				// A small maximum is raised to the padding value, so the axis always spans at
				// least 0 to 20 for misses or 0 to 150 for EX score.
				max = space;

			} else {

				max = max + space;
			}

			TimeSeriesCollection dataset = new TimeSeriesCollection();
			dataset.addSeries(series);

			SolidColor colorWhite = new SolidColor(Color.WHITE);

			// 横軸の設定
			DateAxis x_axis = new DateAxis("更新日");
			// One 26-point sans-serif font is shared by axis titles, tick labels and point labels.
			Font font = new Font(Typeface.SANS_SERIF, Typeface.NORMAL, 26);
			x_axis.setLabelFont(font);
			x_axis.setLabelPaintType(colorWhite);
			x_axis.setTickLabelFont(font);
			x_axis.setTickLabelPaintType(colorWhite);
			// Tick labels show month and day, a dot, then the hour followed by the 時 suffix.
			x_axis.setDateFormatOverride(new SimpleDateFormat("MM/dd.H時"));

			// 縦軸の設定
			String y_axis_text = "MISS";

			if("exscore".equals(referenceScoreDto.getSelectedGraph())) {

				y_axis_text = "EXSCORE";
			}

			// The axis title follows the graph kind: MISS or EXSCORE.
			NumberAxis y_axis = new NumberAxis(y_axis_text);
			// The padded min and max set the visible range, and setRangeWithMargins adds the
			// axis's own margins on top.
			y_axis.setRangeWithMargins(min, max);
			y_axis.setLabelFont(font);
			y_axis.setLabelPaintType(colorWhite);
			y_axis.setTickLabelFont(font);
			y_axis.setTickLabelPaintType(colorWhite);

			// The factory chart supplies the plot and its default renderer. Its axes are replaced
			// below. The legend flag is true here, but the legend is removed later.
			AFreeChart chart = ChartFactory.createXYLineChart("", "更新日", y_axis_text, dataset, PlotOrientation.VERTICAL, true, false, false);

			XYPlot plot = chart.getXYPlot();

			// The cast relies on the factory's XY line chart using an XYLineAndShapeRenderer.
			XYLineAndShapeRenderer lineAndShapeRenderer = (XYLineAndShapeRenderer)plot.getRenderer();
			SolidColor colorGraphLine = new SolidColor(ShowColor.GRAPH_LINE);

			// 線の太さと点の表示
			lineAndShapeRenderer.setSeriesShapesVisible(0, true);
			// Index 0 is the only series in the dataset. The data line is drawn at width 6, twice
			// the marker lines.
			lineAndShapeRenderer.setSeriesStroke(0, 6.0f);

			// 線と点の色
			lineAndShapeRenderer.setSeriesPaintType(0, colorGraphLine);

			// 点に文字を表示
			lineAndShapeRenderer.setSeriesItemLabelsVisible(0, true);
			lineAndShapeRenderer.setSeriesItemLabelPaintType(0, colorGraphLine);
			lineAndShapeRenderer.setSeriesItemLabelFont(0, font);
			// Each point is labelled with its value by the standard label generator, in the same
			// colour as the line.
			lineAndShapeRenderer.setSeriesItemLabelGenerator(0, new StandardXYItemLabelGenerator());

			plot.setDataset(dataset);
			// The axes built above replace the factory ones, so their fonts, colours, date format
			// and range take effect.
			plot.setDomainAxis(x_axis);
			plot.setRangeAxis(y_axis);
			plot.setRenderer(lineAndShapeRenderer);

			// 基準線の設定
			SolidColor colorBule = new SolidColor(ShowColor.GRAPH_BASELINE);
			Font rangeMarkFont = new Font(Typeface.SANS_SERIF, Typeface.NORMAL, 30);

			// Marker positions are derived from the chart's total note count.
			int totalNotes = referenceScoreDto.getSelectedMusicInfoDto().getMusicDetailDto().totalNotes;

			if("exscore".equals(referenceScoreDto.getSelectedGraph())) {

				// On the EX score graph, a line is drawn at the score each DJ level needs, from
				// MAX down to F.
				plot.addRangeMarker(getDjLevelMarker(DjLevel.MAX, totalNotes, colorBule, rangeMarkFont));
				plot.addRangeMarker(getDjLevelMarker(DjLevel.AAA, totalNotes, colorBule, rangeMarkFont));
				plot.addRangeMarker(getDjLevelMarker(DjLevel.AA, totalNotes, colorBule, rangeMarkFont));
				plot.addRangeMarker(getDjLevelMarker(DjLevel.A, totalNotes, colorBule, rangeMarkFont));
				plot.addRangeMarker(getDjLevelMarker(DjLevel.B, totalNotes, colorBule, rangeMarkFont));
				plot.addRangeMarker(getDjLevelMarker(DjLevel.C, totalNotes, colorBule, rangeMarkFont));
				plot.addRangeMarker(getDjLevelMarker(DjLevel.D, totalNotes, colorBule, rangeMarkFont));
				plot.addRangeMarker(getDjLevelMarker(DjLevel.E, totalNotes, colorBule, rangeMarkFont));
				plot.addRangeMarker(getDjLevelMarker(DjLevel.F, totalNotes, colorBule, rangeMarkFont));

			} else {

				// On the miss graph, a line is drawn at the miss count ScoreUtil gives for each of
				// the five clear lamps under the score settings.
				plot.addRangeMarker(getClearLampMarker("FULL COMBO", totalNotes, colorBule, rangeMarkFont, scoreSettingDto));
				plot.addRangeMarker(getClearLampMarker("EX HARD CLEAR", totalNotes, colorBule, rangeMarkFont, scoreSettingDto));
				plot.addRangeMarker(getClearLampMarker("HARD CLEAR", totalNotes, colorBule, rangeMarkFont, scoreSettingDto));
				plot.addRangeMarker(getClearLampMarker("CLEAR", totalNotes, colorBule, rangeMarkFont, scoreSettingDto));
				plot.addRangeMarker(getClearLampMarker("EASY CLEAR", totalNotes, colorBule, rangeMarkFont, scoreSettingDto));
			}

			// その他設定
			plot.setBackgroundPaintType(new SolidColor(ShowColor.GRAPH_BKGROUND_PLOT));
			plot.setDomainGridlineStroke(1.0f);
			plot.setRangeGridlineStroke(1.0f);
			plot.setDomainGridlinePaintType(new SolidColor(ShowColor.GRAPH_GRID));
			plot.setRangeGridlinePaintType(new SolidColor(ShowColor.GRAPH_GRID));

			// The single series needs no legend, so it is dropped along with the border.
			chart.removeLegend();
			chart.setBackgroundPaintType(new SolidColor(ShowColor.GRAPH_BKGROUND));
			chart.setBorderStroke(0f);
			chart.setBorderVisible(false);

			// グラフの描画
			referenceScoreDto.getLineGraph().setChart(chart);
			// invalidate asks the view to redraw with the chart just set.
			referenceScoreDto.getLineGraph().invalidate();
		}
	}

	/**
	 * DJレベル用の基準線を取得します。
	 *
	 * @param djLevel DJレベル
	 * @param totalNotes 総ノーツ数
	 * @param color 色
	 * @param font フォント
	 * @return Markerクラス
	 */
	private static Marker getDjLevelMarker(String djLevel, int totalNotes, PaintType color, Font font){

		// ScoreUtil.getDjLevelScore gives the EX score for this level and note count. The marker
		// is a horizontal line at that value.
		int djLvScore = ScoreUtil.getDjLevelScore(djLevel, totalNotes);

		Marker custom = new ValueMarker(djLvScore);

		custom.setLabel(djLevel);
		custom.setLabelPaintType(color);
		custom.setLabelFont(font);
		custom.setPaintType(color);
		// The label is anchored at its bottom left, where the clear lamp markers use top left.
		custom.setLabelTextAnchor(TextAnchor.BOTTOM_LEFT);
		custom.setStroke(3);

		return custom;
	}

	/**
	 * クリアランプ用の基準線を取得します。
	 *
	 * @param clearLamp クリアランプ
	 * @param totalNotes 総ノーツ数
	 * @param color 色
	 * @param font フォント
	 * @param scoreSettingDto スコア設定DTO
	 * @return Markerクラス
	 */
	private static Marker getClearLampMarker(String clearLamp, int totalNotes, PaintType color, Font font, ScoreSettingDto scoreSettingDto){

		// The marker sits at the miss count ScoreUtil gives for the lamp, the note count and the
		// score settings.
		int missCount = ScoreUtil.getClearLampMissCount(clearLamp, totalNotes, scoreSettingDto);

		Marker custom = new ValueMarker(missCount);

		custom.setLabel(clearLamp);
		custom.setLabelPaintType(color);
		custom.setLabelFont(font);
		custom.setPaintType(color);
		custom.setLabelTextAnchor(TextAnchor.TOP_LEFT);

		custom.setStroke(3);

		return custom;
	}

	/**
	 * Converts epoch milliseconds into an AFreeChart Millisecond period, split into fields in the
	 * default time zone of a new GregorianCalendar.
	 */
	private static RegularTimePeriod getRegularTimePeriod(long lastUpdate) {

		Calendar cal = new GregorianCalendar();

		cal.setTimeInMillis(lastUpdate);

		// Calendar.MONTH counts from 0, so 1 is added because Millisecond takes months from 1 to
		// 12.
		RegularTimePeriod rtp = new Millisecond(
				cal.get(Calendar.MILLISECOND),
				cal.get(Calendar.SECOND),
				cal.get(Calendar.MINUTE),
				cal.get(Calendar.HOUR_OF_DAY),
				cal.get(Calendar.DAY_OF_MONTH),
				cal.get(Calendar.MONTH) + 1,
				cal.get(Calendar.YEAR));

		return rtp;
	}
}
