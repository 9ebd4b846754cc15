package jalbenix.view.dto;

import android.widget.LinearLayout;
import android.widget.TextView;

import jalbenix.adapter.MusicListAdapter;
import jalbenix.db.dto.MusicInfoDto;
import jalbenix.view.ChartView;

/**
 * 各画面のリファレンス情報を格納するDTO
 */
public class ReferenceScoreDto extends ReferenceDto {
	
	private LinearLayout musicListLayout;
	private MusicListAdapter musicListAdapter;
	
	/** 選択中楽曲情報 */
	private MusicInfoDto selectedMusicInfoDto = null;
	
	// ------------- 共通項目 ------------
	/** ジャンル */
	private TextView textViewGenre;
	/** アーティスト */
	private TextView textViewArtist;
	/** BPM */
	private TextView textViewBpm;
	/** 難易度、プレイスタイル */
	private TextView textViewDifficType;
	/** クリアランプ */
	private TextView textViewClearLamp;
	/** DJ LEVEL */
	private TextView textViewDjLevel;
	/** Perfect Great */
	private TextView textViewPGreat;
	/** Great */
	private TextView textViewGreat;
	/** EX SCORE */
	private TextView textViewExscore;
	/** MISS COUNT */
	private TextView textViewMissCount;
	/** プレイ回数 */
	private TextView textViewPlayCount;	
	/** トータルノーツ */
	private TextView textViewTotalNotes;	
	/** バージョン */
	private TextView textViewVersion;
	
	// ------------- SCORE関連 ------------
	/** プレイスタイル */
	private TextView textViewPlayStyle;
	/** 楽曲名 */
	private TextView textViewMusciNameScore;
	/** 難易度レベル */
	private TextView textViewDifficLevel;
	/** Your Name */
	private TextView textViewYouName;
	/** Rival1 Name */
	private TextView textViewRival1Name;
	/** Rival2 Name */
	private TextView textViewRival2Name;
	/** Rival3 Name */
	private TextView textViewRival3Name;
	/** Rival4 Name */
	private TextView textViewRival4Name;
	/** Rival5 Name */
	private TextView textViewRival5Name;
	/** Your BP */
	private TextView textViewYouMissCount;
	/** Rival1 BP */
	private TextView textViewRival1MissCount;
	/** Rival2 BP */
	private TextView textViewRival2MissCount;
	/** Rival3 BP */
	private TextView textViewRival3MissCount;
	/** Rival4 BP */
	private TextView textViewRival4MissCount;
	/** Rival5 BP */
	private TextView textViewRival5MissCount;
	/** Your EX SCORE */
	private TextView textViewYouExScore;
	/** Rival1 EX SCORE */
	private TextView textViewRival1ExScore;
	/** Rival2 EX SCORE */
	private TextView textViewRival2ExScore;
	/** Rival3 EX SCORE */
	private TextView textViewRival3ExScore;
	/** Rival4 EX SCORE */
	private TextView textViewRival4ExScore;
	/** Rival5 EX SCORE */
	private TextView textViewRival5ExScore;
	/** Your Clear Lamp */
	private TextView textViewYouClearLamp;
	/** Rival1 Clear Lamp */
	private TextView textViewRival1ClearLamp;
	/** Rival2 Clear Lamp */
	private TextView textViewRival2ClearLamp;
	/** Rival3 Clear Lamp */
	private TextView textViewRival3ClearLamp;
	/** Rival4 Clear Lamp */
	private TextView textViewRival4ClearLamp;
	/** Rival5 Clear Lamp */
	private TextView textViewRival5ClearLamp;
	/** Your DJ LEVEL */
	private TextView textViewYouDjLevel;
	/** Rival1 DJ LEVEL */
	private TextView textViewRival1DjLevel;
	/** Rival2 DJ LEVEL */
	private TextView textViewRival2DjLevel;
	/** Rival3 DJ LEVEL */
	private TextView textViewRival3DjLevel;
	/** Rival4 DJ LEVEL */
	private TextView textViewRival4DjLevel;
	/** Rival5 DJ LEVEL */
	private TextView textViewRival5DjLevel;
	/** EX SCORE NEXT */
	private TextView textViewExscoreNext;

	// ------------- MUSIC DETAIL関連 ------------
	/** 楽曲名 */
	private TextView textViewMusciNameMusicDetail;
	/** DJ POINT */
	private TextView textViewDjPoint;

	// ------------- RIVAL SCORE関連 ------------
	/** 楽曲名 */
	private TextView textViewMusciNameRival;
	/** Rival1 EX SCORE 結果 */
	private TextView textViewRival1ExScoreResult;
	/** Rival2 EX SCORE 結果 */
	private TextView textViewRival2ExScoreResult;
	/** Rival3 EX SCORE 結果 */
	private TextView textViewRival3ExScoreResult;
	/** Rival4 EX SCORE 結果 */
	private TextView textViewRival4ExScoreResult;
	/** Rival5 EX SCORE 結果 */
	private TextView textViewRival5ExScoreResult;
	/** Rival1 Miss Count 結果 */
	private TextView textViewRival1MissCountResult;
	/** Rival2 Miss Count 結果 */
	private TextView textViewRival2MissCountResult;
	/** Rival3 Miss Count 結果 */
	private TextView textViewRival3MissCountResult;
	/** Rival4 Miss Count 結果 */
	private TextView textViewRival4MissCountResult;
	/** Rival5 Miss Count 結果 */
	private TextView textViewRival5MissCountResult;
	
	// ------------- RIVAL GRAPH関連 ------------
	/** EXスコアグラフラベル */
	private TextView textViewExScoreGraph;
	/** ミスカウントグラフラベル */
	private TextView textViewMissCountGraph;
	/** 折れ線グラフ */
	private ChartView lineGraph;
	/** 選択グラフ */
	private String selectedGraph;
	
	
	/**
	 * @return musicListLayout
	 */
	public LinearLayout getMusicListLayout() {
		// Returns null until set. This field and the adapter below carry no doc comment but follow
		// the same plain get/set pattern as the others.
		return musicListLayout;
	}
	/**
	 * @param musicListLayout セットする musicListLayout
	 */
	public void setMusicListLayout(LinearLayout musicListLayout) {
		// The reference is stored as given. The holder does not add or remove children from the
		// layout itself.
		this.musicListLayout = musicListLayout;
	}
	/**
	 * @return musicListAdapter
	 */
	public MusicListAdapter getMusicListAdapter() {
		// Returns the adapter as stored, so changes to its data affect whatever list is bound to
		// it.
		return musicListAdapter;
	}
	/**
	 * @param musicListAdapter セットする musicListAdapter
	 */
	public void setMusicListAdapter(MusicListAdapter musicListAdapter) {
		// Replacing the adapter here only swaps the stored reference. Any list already bound to
		// the old adapter keeps using it until it is rebound elsewhere.
		this.musicListAdapter = musicListAdapter;
	}
	/**
	 * @return textViewGenre
	 */
	public TextView getTextViewGenre() {
		// All view getters return null until their matching setter has run, because no field here
		// is initialised in a constructor.
		return textViewGenre;
	}
	/**
	 * @param textViewGenre セットする textViewGenre
	 */
	public void setTextViewGenre(TextView textViewGenre) {
		// All view setters in this class store the reference directly, with no null check and no
		// copying. Passing null clears the slot.
		this.textViewGenre = textViewGenre;
	}
	/**
	 * @return textViewArtist
	 */
	public TextView getTextViewArtist() {
		// The artist view, returned as stored or null before it is set.
		return textViewArtist;
	}
	/**
	 * @param textViewArtist セットする textViewArtist
	 */
	public void setTextViewArtist(TextView textViewArtist) {
		this.textViewArtist = textViewArtist;
	}
	/**
	 * @return textViewBpm
	 */
	public TextView getTextViewBpm() {
		// The BPM view. The text is formatted by the caller, not here.
		return textViewBpm;
	}
	/**
	 * @param textViewBpm セットする textViewBpm
	 */
	public void setTextViewBpm(TextView textViewBpm) {
		this.textViewBpm = textViewBpm;
	}
	/**
	 * @return textViewDifficType
	 */
	public TextView getTextViewDifficType() {
		// A single view shows both difficulty and play style together, unlike the separate play
		// style view in the score section.
		return textViewDifficType;
	}
	/**
	 * @param textViewDifficType セットする textViewDifficType
	 */
	public void setTextViewDifficType(TextView textViewDifficType) {
		this.textViewDifficType = textViewDifficType;
	}
	/**
	 * @return textViewClearLamp
	 */
	public TextView getTextViewClearLamp() {
		// The shared clear lamp view used by the common section. It is separate from the
		// per-player and per-rival lamp views.
		return textViewClearLamp;
	}
	/**
	 * @param textViewClearLamp セットする textViewClearLamp
	 */
	public void setTextViewClearLamp(TextView textViewClearLamp) {
		this.textViewClearLamp = textViewClearLamp;
	}
	/**
	 * @return textViewDjLevel
	 */
	public TextView getTextViewDjLevel() {
		// The shared DJ level view. It is separate from the player and rival DJ level views in the
		// score section.
		return textViewDjLevel;
	}
	/**
	 * @param textViewDjLevel セットする textViewDjLevel
	 */
	public void setTextViewDjLevel(TextView textViewDjLevel) {
		this.textViewDjLevel = textViewDjLevel;
	}
	/**
	 * @return textViewPGreat
	 */
	public TextView getTextViewPGreat() {
		// The perfect great view. It is separate from the great view, and this holder does not
		// combine the two counts.
		return textViewPGreat;
	}
	/**
	 * @param textViewPGreat セットする textViewPGreat
	 */
	public void setTextViewPGreat(TextView textViewPGreat) {
		this.textViewPGreat = textViewPGreat;
	}
	/**
	 * @return textViewGreat
	 */
	public TextView getTextViewGreat() {
		// The great view. It is separate from the perfect great view.
		return textViewGreat;
	}
	/**
	 * @param textViewGreat セットする textViewGreat
	 */
	public void setTextViewGreat(TextView textViewGreat) {
		this.textViewGreat = textViewGreat;
	}
	/**
	 * @return textViewExscore
	 */
	public TextView getTextViewExscore() {
		// The shared EX score view, separate from the player's EX score view in the rival table.
		return textViewExscore;
	}
	/**
	 * @param textViewExscore セットする textViewExscore
	 */
	public void setTextViewExscore(TextView textViewExscore) {
		this.textViewExscore = textViewExscore;
	}
	/**
	 * @return textViewMissCount
	 */
	public TextView getTextViewMissCount() {
		// The shared miss count view, separate from the player and rival miss count views.
		return textViewMissCount;
	}
	/**
	 * @param textViewMissCount セットする textViewMissCount
	 */
	public void setTextViewMissCount(TextView textViewMissCount) {
		this.textViewMissCount = textViewMissCount;
	}
	/**
	 * @return textViewPlayCount
	 */
	public TextView getTextViewPlayCount() {
		// The play count view, stored and returned as given.
		return textViewPlayCount;
	}
	/**
	 * @param textViewPlayCount セットする textViewPlayCount
	 */
	public void setTextViewPlayCount(TextView textViewPlayCount) {
		this.textViewPlayCount = textViewPlayCount;
	}
	/**
	 * @return textViewMusciNameMusicDetail
	 */
	public TextView getTextViewMusciNameMusicDetail() {
		// This class keeps three separate song-name views: music detail, score and rival. Each
		// screen must use its own getter, because one view per screen cannot be shared.
		return textViewMusciNameMusicDetail;
	}
	/**
	 * @param textViewMusciNameMusicDetail セットする textViewMusciNameMusicDetail
	 */
	public void setTextViewMusciNameMusicDetail(TextView textViewMusciNameMusicDetail) {
		this.textViewMusciNameMusicDetail = textViewMusciNameMusicDetail;
	}
	/**
	 * @return textViewMusciNameScore
	 */
	public TextView getTextViewMusciNameScore() {
		// This is the song-name view for the score screen. It is separate from the detail and
		// rival song-name views.
		return textViewMusciNameScore;
	}
	/**
	 * @param textViewMusciNameScore セットする textViewMusciNameScore
	 */
	public void setTextViewMusciNameScore(TextView textViewMusciNameScore) {
		this.textViewMusciNameScore = textViewMusciNameScore;
	}
	/**
	 * @return textViewMusciNameRival
	 */
	public TextView getTextViewMusciNameRival() {
		// This is the song-name view for the rival score screen. It is separate from the detail
		// and score song-name views.
		return textViewMusciNameRival;
	}
	/**
	 * @param textViewMusciNameRival セットする textViewMusciNameRival
	 */
	public void setTextViewMusciNameRival(TextView textViewMusciNameRival) {
		this.textViewMusciNameRival = textViewMusciNameRival;
	}
	/**
	 * @return textViewPlayStyle
	 */
	public TextView getTextViewPlayStyle() {
		// The play style view for the score section. It is separate from the combined difficulty
		// and play style view above.
		return textViewPlayStyle;
	}
	/**
	 * @param textViewPlayStyle セットする textViewPlayStyle
	 */
	public void setTextViewPlayStyle(TextView textViewPlayStyle) {
		this.textViewPlayStyle = textViewPlayStyle;
	}
	/**
	 * @return textViewDifficLevel
	 */
	public TextView getTextViewDifficLevel() {
		// The view for the difficulty level number. It is separate from the difficulty type text.
		return textViewDifficLevel;
	}
	/**
	 * @param textViewDifficLevel セットする textViewDifficLevel
	 */
	public void setTextViewDifficLevel(TextView textViewDifficLevel) {
		this.textViewDifficLevel = textViewDifficLevel;
	}
	/**
	 * @return textViewExscoreNext
	 */
	public TextView getTextViewExscoreNext() {
		// The EX score next view is stored like any other view. This class does not calculate the
		// value it shows.
		return textViewExscoreNext;
	}
	/**
	 * @param textViewExscoreNext セットする textViewExscoreNext
	 */
	public void setTextViewExscoreNext(TextView textViewExscoreNext) {
		this.textViewExscoreNext = textViewExscoreNext;
	}
	/**
	 * @return textViewDjPoint
	 */
	public TextView getTextViewDjPoint() {
		// The DJ point view on the music detail screen. This holder neither calculates nor formats
		// its text.
		return textViewDjPoint;
	}
	/**
	 * @param textViewDjPoint セットする textViewDjPoint
	 */
	public void setTextViewDjPoint(TextView textViewDjPoint) {
		this.textViewDjPoint = textViewDjPoint;
	}
	/**
	 * @return textViewYouName
	 */
	public TextView getTextViewYouName() {
		// The player's row pairs with rival rows 1 to 5. The name, miss count, EX score, clear
		// lamp and DJ level getters follow the same numbering, so index N in one group matches
		// index N in the others.
		return textViewYouName;
	}
	/**
	 * @param textViewYouName セットする textViewYouName
	 */
	public void setTextViewYouName(TextView textViewYouName) {
		this.textViewYouName = textViewYouName;
	}
	/**
	 * @return textViewRival1Name
	 */
	public TextView getTextViewRival1Name() {
		// Rival numbering runs from 1 to 5. There is no sixth slot, so adding a rival means adding
		// a new field with its getter and setter.
		return textViewRival1Name;
	}
	/**
	 * @param textViewRival1Name セットする textViewRival1Name
	 */
	public void setTextViewRival1Name(TextView textViewRival1Name) {
		this.textViewRival1Name = textViewRival1Name;
	}
	/**
	 * @return textViewRival2Name
	 */
	public TextView getTextViewRival2Name() {
		return textViewRival2Name;
	}
	/**
	 * @param textViewRival2Name セットする textViewRival2Name
	 */
	public void setTextViewRival2Name(TextView textViewRival2Name) {
		this.textViewRival2Name = textViewRival2Name;
	}
	/**
	 * @return textViewRival3Name
	 */
	public TextView getTextViewRival3Name() {
		return textViewRival3Name;
	}
	/**
	 * @param textViewRival3Name セットする textViewRival3Name
	 */
	public void setTextViewRival3Name(TextView textViewRival3Name) {
		this.textViewRival3Name = textViewRival3Name;
	}
	/**
	 * @return textViewRival4Name
	 */
	public TextView getTextViewRival4Name() {
		return textViewRival4Name;
	}
	/**
	 * @param textViewRival4Name セットする textViewRival4Name
	 */
	public void setTextViewRival4Name(TextView textViewRival4Name) {
		this.textViewRival4Name = textViewRival4Name;
	}
	/**
	 * @return textViewRival5Name
	 */
	public TextView getTextViewRival5Name() {
		return textViewRival5Name;
	}
	/**
	 * @param textViewRival5Name セットする textViewRival5Name
	 */
	public void setTextViewRival5Name(TextView textViewRival5Name) {
		this.textViewRival5Name = textViewRival5Name;
	}
	/**
	 * @return textViewYouExScore
	 */
	public TextView getTextViewYouExScore() {
		return textViewYouExScore;
	}
	/**
	 * @param textViewYouExScore セットする textViewYouExScore
	 */
	public void setTextViewYouExScore(TextView textViewYouExScore) {
		this.textViewYouExScore = textViewYouExScore;
	}
	/**
	 * @return textViewRival1ExScore
	 */
	public TextView getTextViewRival1ExScore() {
		// Each numbered EX score view belongs to the rival with the same number in the name views.
		// Mixing up numbers would show one rival's score beside another's name.
		return textViewRival1ExScore;
	}
	/**
	 * @param textViewRival1ExScore セットする textViewRival1ExScore
	 */
	public void setTextViewRival1ExScore(TextView textViewRival1ExScore) {
		this.textViewRival1ExScore = textViewRival1ExScore;
	}
	/**
	 * @return textViewRival2ExScore
	 */
	public TextView getTextViewRival2ExScore() {
		return textViewRival2ExScore;
	}
	/**
	 * @param textViewRival2ExScore セットする textViewRival2ExScore
	 */
	public void setTextViewRival2ExScore(TextView textViewRival2ExScore) {
		this.textViewRival2ExScore = textViewRival2ExScore;
	}
	/**
	 * @return textViewRival3ExScore
	 */
	public TextView getTextViewRival3ExScore() {
		return textViewRival3ExScore;
	}
	/**
	 * @param textViewRival3ExScore セットする textViewRival3ExScore
	 */
	public void setTextViewRival3ExScore(TextView textViewRival3ExScore) {
		this.textViewRival3ExScore = textViewRival3ExScore;
	}
	/**
	 * @return textViewRival4ExScore
	 */
	public TextView getTextViewRival4ExScore() {
		return textViewRival4ExScore;
	}
	/**
	 * @param textViewRival4ExScore セットする textViewRival4ExScore
	 */
	public void setTextViewRival4ExScore(TextView textViewRival4ExScore) {
		this.textViewRival4ExScore = textViewRival4ExScore;
	}
	/**
	 * @return textViewRival5ExScore
	 */
	public TextView getTextViewRival5ExScore() {
		return textViewRival5ExScore;
	}
	/**
	 * @param textViewRival5ExScore セットする textViewRival5ExScore
	 */
	public void setTextViewRival5ExScore(TextView textViewRival5ExScore) {
		this.textViewRival5ExScore = textViewRival5ExScore;
	}
	/**
	 * @return textViewRival1ExScoreResult
	 */
	public TextView getTextViewRival1ExScoreResult() {
		// The result views on the rival screen are separate from the EX score views on the score
		// screen. Filling one does not update the other.
		return textViewRival1ExScoreResult;
	}
	/**
	 * @param textViewRival1ExScoreResult セットする textViewRival1ExScoreResult
	 */
	public void setTextViewRival1ExScoreResult(TextView textViewRival1ExScoreResult) {
		this.textViewRival1ExScoreResult = textViewRival1ExScoreResult;
	}
	/**
	 * @return textViewRival2ExScoreResult
	 */
	public TextView getTextViewRival2ExScoreResult() {
		return textViewRival2ExScoreResult;
	}
	/**
	 * @param textViewRival2ExScoreResult セットする textViewRival2ExScoreResult
	 */
	public void setTextViewRival2ExScoreResult(TextView textViewRival2ExScoreResult) {
		this.textViewRival2ExScoreResult = textViewRival2ExScoreResult;
	}
	/**
	 * @return textViewRival3ExScoreResult
	 */
	public TextView getTextViewRival3ExScoreResult() {
		return textViewRival3ExScoreResult;
	}
	/**
	 * @param textViewRival3ExScoreResult セットする textViewRival3ExScoreResult
	 */
	public void setTextViewRival3ExScoreResult(TextView textViewRival3ExScoreResult) {
		this.textViewRival3ExScoreResult = textViewRival3ExScoreResult;
	}
	/**
	 * @return textViewRival4ExScoreResult
	 */
	public TextView getTextViewRival4ExScoreResult() {
		return textViewRival4ExScoreResult;
	}
	/**
	 * @param textViewRival4ExScoreResult セットする textViewRival4ExScoreResult
	 */
	public void setTextViewRival4ExScoreResult(TextView textViewRival4ExScoreResult) {
		this.textViewRival4ExScoreResult = textViewRival4ExScoreResult;
	}
	/**
	 * @return textViewRival5ExScoreResult
	 */
	public TextView getTextViewRival5ExScoreResult() {
		return textViewRival5ExScoreResult;
	}
	/**
	 * @param textViewRival5ExScoreResult セットする textViewRival5ExScoreResult
	 */
	public void setTextViewRival5ExScoreResult(TextView textViewRival5ExScoreResult) {
		this.textViewRival5ExScoreResult = textViewRival5ExScoreResult;
	}
	/**
	 * @return textViewYouMissCount
	 */
	public TextView getTextViewYouMissCount() {
		// The player's miss count view has no matching result view, because only the rival numbers
		// 1 to 5 have result fields.
		return textViewYouMissCount;
	}
	/**
	 * @param textViewYouMissCount セットする textViewYouMissCount
	 */
	public void setTextViewYouMissCount(TextView textViewYouMissCount) {
		this.textViewYouMissCount = textViewYouMissCount;
	}
	/**
	 * @return textViewRival1MissCount
	 */
	public TextView getTextViewRival1MissCount() {
		// The field comment calls this BP, but the getter name says miss count. Both refer to this
		// same view.
		return textViewRival1MissCount;
	}
	/**
	 * @param textViewRival1MissCount セットする textViewRival1MissCount
	 */
	public void setTextViewRival1MissCount(TextView textViewRival1MissCount) {
		this.textViewRival1MissCount = textViewRival1MissCount;
	}
	/**
	 * @return textViewRival2MissCount
	 */
	public TextView getTextViewRival2MissCount() {
		return textViewRival2MissCount;
	}
	/**
	 * @param textViewRival2MissCount セットする textViewRival2MissCount
	 */
	public void setTextViewRival2MissCount(TextView textViewRival2MissCount) {
		this.textViewRival2MissCount = textViewRival2MissCount;
	}
	/**
	 * @return textViewRival3MissCount
	 */
	public TextView getTextViewRival3MissCount() {
		return textViewRival3MissCount;
	}
	/**
	 * @param textViewRival3MissCount セットする textViewRival3MissCount
	 */
	public void setTextViewRival3MissCount(TextView textViewRival3MissCount) {
		this.textViewRival3MissCount = textViewRival3MissCount;
	}
	/**
	 * @return textViewRival4MissCount
	 */
	public TextView getTextViewRival4MissCount() {
		return textViewRival4MissCount;
	}
	/**
	 * @param textViewRival4MissCount セットする textViewRival4MissCount
	 */
	public void setTextViewRival4MissCount(TextView textViewRival4MissCount) {
		this.textViewRival4MissCount = textViewRival4MissCount;
	}
	/**
	 * @return textViewRival5MissCount
	 */
	public TextView getTextViewRival5MissCount() {
		return textViewRival5MissCount;
	}
	/**
	 * @param textViewRival5MissCount セットする textViewRival5MissCount
	 */
	public void setTextViewRival5MissCount(TextView textViewRival5MissCount) {
		this.textViewRival5MissCount = textViewRival5MissCount;
	}
	/**
	 * @return textViewRival1MissCountResult
	 */
	public TextView getTextViewRival1MissCountResult() {
		// The miss count result views also use numbers 1 to 5 and match the rival name views by
		// number.
		return textViewRival1MissCountResult;
	}
	/**
	 * @param textViewRival1MissCountResult セットする textViewRival1MissCountResult
	 */
	public void setTextViewRival1MissCountResult(TextView textViewRival1MissCountResult) {
		this.textViewRival1MissCountResult = textViewRival1MissCountResult;
	}
	/**
	 * @return textViewRival2MissCountResult
	 */
	public TextView getTextViewRival2MissCountResult() {
		return textViewRival2MissCountResult;
	}
	/**
	 * @param textViewRival2MissCountResult セットする textViewRival2MissCountResult
	 */
	public void setTextViewRival2MissCountResult(TextView textViewRival2MissCountResult) {
		this.textViewRival2MissCountResult = textViewRival2MissCountResult;
	}
	/**
	 * @return textViewRival3MissCountResult
	 */
	public TextView getTextViewRival3MissCountResult() {
		return textViewRival3MissCountResult;
	}
	/**
	 * @param textViewRival3MissCountResult セットする textViewRival3MissCountResult
	 */
	public void setTextViewRival3MissCountResult(TextView textViewRival3MissCountResult) {
		this.textViewRival3MissCountResult = textViewRival3MissCountResult;
	}
	/**
	 * @return textViewRival4MissCountResult
	 */
	public TextView getTextViewRival4MissCountResult() {
		return textViewRival4MissCountResult;
	}
	/**
	 * @param textViewRival4MissCountResult セットする textViewRival4MissCountResult
	 */
	public void setTextViewRival4MissCountResult(TextView textViewRival4MissCountResult) {
		this.textViewRival4MissCountResult = textViewRival4MissCountResult;
	}
	/**
	 * @return textViewRival5MissCountResult
	 */
	public TextView getTextViewRival5MissCountResult() {
		return textViewRival5MissCountResult;
	}
	/**
	 * @param textViewRival5MissCountResult セットする textViewRival5MissCountResult
	 */
	public void setTextViewRival5MissCountResult(TextView textViewRival5MissCountResult) {
		this.textViewRival5MissCountResult = textViewRival5MissCountResult;
	}
	/**
	 * @return textViewTotalNotes
	 */
	public TextView getTextViewTotalNotes() {
		// The total notes view. This holder does not derive or check the value it displays.
		return textViewTotalNotes;
	}
	/**
	 * @param textViewTotalNotes セットする textViewTotalNotes
	 */
	public void setTextViewTotalNotes(TextView textViewTotalNotes) {
		this.textViewTotalNotes = textViewTotalNotes;
	}
	/**
	 * @return textViewVersion
	 */
	public TextView getTextViewVersion() {
		// The version view, stored like the other common views.
		return textViewVersion;
	}
	/**
	 * @param textViewVersion セットする textViewVersion
	 */
	public void setTextViewVersion(TextView textViewVersion) {
		this.textViewVersion = textViewVersion;
	}
	/**
	 * @return textViewYouClearLamp
	 */
	public TextView getTextViewYouClearLamp() {
		// The clear lamp view for the player's row. It is separate from the shared clear lamp view
		// that shows the selected song's own lamp.
		return textViewYouClearLamp;
	}
	/**
	 * @param textViewYouClearLamp セットする textViewYouClearLamp
	 */
	public void setTextViewYouClearLamp(TextView textViewYouClearLamp) {
		this.textViewYouClearLamp = textViewYouClearLamp;
	}
	/**
	 * @return textViewRival1ClearLamp
	 */
	public TextView getTextViewRival1ClearLamp() {
		return textViewRival1ClearLamp;
	}
	/**
	 * @param textViewRival1ClearLamp セットする textViewRival1ClearLamp
	 */
	public void setTextViewRival1ClearLamp(TextView textViewRival1ClearLamp) {
		this.textViewRival1ClearLamp = textViewRival1ClearLamp;
	}
	/**
	 * @return textViewRival2ClearLamp
	 */
	public TextView getTextViewRival2ClearLamp() {
		return textViewRival2ClearLamp;
	}
	/**
	 * @param textViewRival2ClearLamp セットする textViewRival2ClearLamp
	 */
	public void setTextViewRival2ClearLamp(TextView textViewRival2ClearLamp) {
		this.textViewRival2ClearLamp = textViewRival2ClearLamp;
	}
	/**
	 * @return textViewRival3ClearLamp
	 */
	public TextView getTextViewRival3ClearLamp() {
		return textViewRival3ClearLamp;
	}
	/**
	 * @param textViewRival3ClearLamp セットする textViewRival3ClearLamp
	 */
	public void setTextViewRival3ClearLamp(TextView textViewRival3ClearLamp) {
		this.textViewRival3ClearLamp = textViewRival3ClearLamp;
	}
	/**
	 * @return textViewRival4ClearLamp
	 */
	public TextView getTextViewRival4ClearLamp() {
		return textViewRival4ClearLamp;
	}
	/**
	 * @param textViewRival4ClearLamp セットする textViewRival4ClearLamp
	 */
	public void setTextViewRival4ClearLamp(TextView textViewRival4ClearLamp) {
		this.textViewRival4ClearLamp = textViewRival4ClearLamp;
	}
	/**
	 * @return textViewRival5ClearLamp
	 */
	public TextView getTextViewRival5ClearLamp() {
		return textViewRival5ClearLamp;
	}
	/**
	 * @param textViewRival5ClearLamp セットする textViewRival5ClearLamp
	 */
	public void setTextViewRival5ClearLamp(TextView textViewRival5ClearLamp) {
		this.textViewRival5ClearLamp = textViewRival5ClearLamp;
	}
	/**
	 * @return textViewYouDjLevel
	 */
	public TextView getTextViewYouDjLevel() {
		return textViewYouDjLevel;
	}
	/**
	 * @param textViewYouDjLevel セットする textViewYouDjLevel
	 */
	public void setTextViewYouDjLevel(TextView textViewYouDjLevel) {
		this.textViewYouDjLevel = textViewYouDjLevel;
	}
	/**
	 * @return textViewRival1DjLevel
	 */
	public TextView getTextViewRival1DjLevel() {
		return textViewRival1DjLevel;
	}
	/**
	 * @param textViewRival1DjLevel セットする textViewRival1DjLevel
	 */
	public void setTextViewRival1DjLevel(TextView textViewRival1DjLevel) {
		this.textViewRival1DjLevel = textViewRival1DjLevel;
	}
	/**
	 * @return textViewRival2DjLevel
	 */
	public TextView getTextViewRival2DjLevel() {
		return textViewRival2DjLevel;
	}
	/**
	 * @param textViewRival2DjLevel セットする textViewRival2DjLevel
	 */
	public void setTextViewRival2DjLevel(TextView textViewRival2DjLevel) {
		this.textViewRival2DjLevel = textViewRival2DjLevel;
	}
	/**
	 * @return textViewRival3DjLevel
	 */
	public TextView getTextViewRival3DjLevel() {
		return textViewRival3DjLevel;
	}
	/**
	 * @param textViewRival3DjLevel セットする textViewRival3DjLevel
	 */
	public void setTextViewRival3DjLevel(TextView textViewRival3DjLevel) {
		this.textViewRival3DjLevel = textViewRival3DjLevel;
	}
	/**
	 * @return textViewRival4DjLevel
	 */
	public TextView getTextViewRival4DjLevel() {
		return textViewRival4DjLevel;
	}
	/**
	 * @param textViewRival4DjLevel セットする textViewRival4DjLevel
	 */
	public void setTextViewRival4DjLevel(TextView textViewRival4DjLevel) {
		this.textViewRival4DjLevel = textViewRival4DjLevel;
	}
	/**
	 * @return textViewRival5DjLevel
	 */
	public TextView getTextViewRival5DjLevel() {
		return textViewRival5DjLevel;
	}
	/**
	 * @param textViewRival5DjLevel セットする textViewRival5DjLevel
	 */
	public void setTextViewRival5DjLevel(TextView textViewRival5DjLevel) {
		this.textViewRival5DjLevel = textViewRival5DjLevel;
	}
	/**
	 * @return selectedMusicInfoDto
	 */
	public MusicInfoDto getSelectedMusicInfoDto() {
		// Returns null until a song is selected, because the field is explicitly initialised to
		// null. Detail, score and rival screens that read song fields must check for this.
		return selectedMusicInfoDto;
	}
	/**
	 * @param selectedMusicInfoDto セットする selectedMusicInfoDto
	 */
	public void setSelectedMusicInfoDto(MusicInfoDto selectedMusicInfoDto) {
		// The object is stored by reference, not copied. Later edits through the caller's instance
		// are visible to every reader of this holder.
		this.selectedMusicInfoDto = selectedMusicInfoDto;
	}
	/**
	 * @return lineGraph
	 */
	public ChartView getLineGraph() {
		// Returns the chart view as stored, or null before it is set. Drawing through it affects
		// the live screen.
		return lineGraph;
	}
	/**
	 * @param lineGraph セットする lineGraph
	 */
	public void setLineGraph(ChartView lineGraph) {
		// The chart reference is replaced without clearing or redrawing the previous chart.
		this.lineGraph = lineGraph;
	}
	/**
	 * @return textViewExScoreGraph
	 */
	public TextView getTextViewExScoreGraph() {
		// The label view for the EX score graph, returned as stored. Readers often use it together
		// with the selected graph value to mark which label is active.
		return textViewExScoreGraph;
	}
	/**
	 * @param textViewExScoreGraph セットする textViewExScoreGraph
	 */
	public void setTextViewExScoreGraph(TextView textViewExScoreGraph) {
		// Stored as given, with no null check.
		this.textViewExScoreGraph = textViewExScoreGraph;
	}
	/**
	 * @return textViewMissCountGraph
	 */
	public TextView getTextViewMissCountGraph() {
		// The label view for the miss count graph, returned as stored, or null before it is set.
		return textViewMissCountGraph;
	}
	/**
	 * @param textViewMissCountGraph セットする textViewMissCountGraph
	 */
	public void setTextViewMissCountGraph(TextView textViewMissCountGraph) {
		// Stored as given, with no null check.
		this.textViewMissCountGraph = textViewMissCountGraph;
	}
	/**
	 * @return selectedGraph
	 */
	public String getSelectedGraph() {
		// Returns null until a graph is selected, since the field has no initial value. Callers
		// comparing it with a constant should put the constant first or check for null.
		return selectedGraph;
	}
	/**
	 * @param selectedGraph セットする selectedGraph
	 */
	public void setSelectedGraph(String selectedGraph) {
		// The string is stored as given, with no check that it matches one of the graph labels, so
		// any value, including null, is kept.
		this.selectedGraph = selectedGraph;
	}
}
