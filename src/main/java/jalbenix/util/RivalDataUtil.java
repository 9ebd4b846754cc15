/*
 * Reads card-user rows from SQLite into CardUserDto objects and shows them on a rival list screen.
 * getRivalData fills one dto from a keyed lookup, choosing the table by cardId. getRivalList reads
 * every rival row and keeps the first row for each IIDX_ID. setRivalListView copies one dto into
 * the widget row picked by its cardId, enables that row's buttons from the DJ name, and attaches
 * click listeners that start the status, score or import activities. The score and import
 * listeners are attached only to buttons that are enabled at that moment, so each row's enable
 * step runs before its listeners are set.
 */
package jalbenix.util;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteCursor;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalbenix.activity.ImportScoreRivalActivity;
import jalbenix.activity.ReferenceRivalScoreActivity;
import jalbenix.activity.ReferenceStatusActivity;
import jalbenix.db.dao.CardUserDao;
import jalbenix.db.dto.CardUserDto;
import jalbenix.view.dto.RivalListViewDto;

/**
 * Stateless static helpers; nothing here keeps data between calls, so every method works only on
 * the arguments it is given.
 */
public class RivalDataUtil {

    /**
     * ライバルデータを取得します。
     * 
     * @param cardUserDao ユーザデータアクセスオブジェクト
     * @param dto ユーザ情報
     */
    public static void getRivalData(CardUserDao cardUserDao, CardUserDto dto) {
        // A cardId of exactly "0" reads the CARD_USER table, and any other value, null included,
        // reads RIVAL_USER. The whole dto is handed to findKey as the lookup key, so its key
        // fields must be set before this call.
        SQLiteCursor cursor = cardUserDao.findKey(
                "0".equals(dto.cardId) ? "CARD_USER" : "RIVAL_USER", dto);
        // Only the first matching row is copied. If no row matches, the dto keeps the values it
        // already had, so callers cannot tell a miss from a hit by looking for cleared fields.
        if (cursor.moveToNext()) {
            dto.djName = cursor.getString(cursor.getColumnIndex("DJ_NAME"));
            dto.area = cursor.getString(cursor.getColumnIndex("AREA"));
            dto.iidxId = cursor.getString(cursor.getColumnIndex("IIDX_ID"));
            dto.shop = cursor.getString(cursor.getColumnIndex("SHOP"));
            // DELLAR and LAST_UPDATE are read as long and the point and play-count columns as int,
            // and these types must match the dto fields.
            dto.dellar = cursor.getLong(cursor.getColumnIndex("DELLAR"));
            dto.djPointSp = cursor.getInt(cursor.getColumnIndex("DJ_POINT_SP"));
            dto.djPointDp = cursor.getInt(cursor.getColumnIndex("DJ_POINT_DP"));
            dto.classSp = cursor.getString(cursor.getColumnIndex("CLASS_SP"));
            dto.classDp = cursor.getString(cursor.getColumnIndex("CLASS_DP"));
            dto.playCountSp = cursor.getInt(cursor.getColumnIndex("PLAY_COUNT_SP"));
            dto.playCountDp = cursor.getInt(cursor.getColumnIndex("PLAY_COUNT_DP"));
            dto.stepUpSp = cursor.getString(cursor.getColumnIndex("STEPUP_SP"));
            dto.stepUpDp = cursor.getString(cursor.getColumnIndex("STEPUP_DP"));
            dto.pilgrimageArea = cursor.getString(cursor
                    .getColumnIndex("PILGRIMAGE_AREA"));
            dto.pilgrimageShop = cursor.getString(cursor
                    .getColumnIndex("PILGRIMAGE_SHOP"));
            dto.pilgrimageMachine = cursor.getString(cursor
                    .getColumnIndex("PILGRIMAGE_MACHINE"));
            dto.cprCommnet = cursor.getString(cursor.getColumnIndex("CPR_COMMENT"));
            dto.param = cursor.getString(cursor.getColumnIndex("PARAM"));
            dto.lastUpdate = cursor.getLong(cursor.getColumnIndex("LAST_UPDATE"));
        }
        // The cursor is closed after the read whether or not a row matched.
        cursor.close();
    }

    /**
     * ライバルデータをリストビューに設定する。
     * 
     * @param rivalListView ライバルデータダオブジェクト
     * @param dto ユーザ情報
     */
    public static void setRivalListView(RivalListViewDto rivalListView, CardUserDto dto) {
        // Computed once from djName and then applied to both buttons of whichever row matches. The
        // row's enabled state therefore depends only on what CommonUtil.isEneble decides for the
        // name.
        boolean isEnable = CommonUtil.isEneble(dto.djName);
        // cardId picks one of ten fixed slots, sp1 to sp5 and dp1 to dp5. Calling equals on the
        // literal means a null cardId simply falls through. Any other value, such as "0" or the
        // unset cardId of dtos built by getRivalList, matches no branch and leaves the view
        // untouched.
        if ("sp1".equals(dto.cardId)) {
            // The enabled state must be set before setReferenceScoreEvent and setImportScoreEvent
            // run below, because they attach listeners only to buttons that are enabled at that
            // point.
            rivalListView.getBtnImportSp1().setEnabled(isEnable);
            rivalListView.getBtnSp1().setEnabled(isEnable);
            // Each shown value goes through CommonUtil.replaceBlank before it reaches the view, so
            // the screen shows that method's result rather than the raw column value.
            rivalListView.getIidxIdSp1().setText(CommonUtil.replaceBlank(dto.iidxId));
            // The name is written before setReferenceStatusEvent runs, because that method reads
            // the TextView's current text to decide whether to make it clickable. Swapping the
            // order would test the previous row contents instead.
            rivalListView.getDjNameSp1().setText(CommonUtil.replaceBlank(dto.djName));
            // One label shows both classes joined by a slash, SP first. If replaceBlank returns
            // "X" for classSp and "Y" for classDp, the label reads "X/Y".
            rivalListView.getClassSp1().setText(
                    CommonUtil.replaceBlank(dto.classSp) + "/"
                            + CommonUtil.replaceBlank(dto.classDp));
            setReferenceStatusEvent(rivalListView.getContext(), rivalListView.getDjNameSp1(),
                    dto.cardId);
            // The score screen is given the IIDX ID, not the slot cardId, even though the extra it
            // travels under is named "cardid".
            setReferenceScoreEvent(rivalListView.getContext(), rivalListView.getBtnSp1(),
                    dto.iidxId);
            // The import screen is given the slot cardId, such as "sp1", so it works on this slot
            // rather than on the IIDX ID.
            setImportScoreEvent(rivalListView.getContext(), rivalListView.getBtnImportSp1(),
                    dto.cardId);
        } else if ("sp2".equals(dto.cardId)) {
            rivalListView.getBtnImportSp2().setEnabled(isEnable);
            rivalListView.getBtnSp2().setEnabled(isEnable);
            rivalListView.getIidxIdSp2().setText(CommonUtil.replaceBlank(dto.iidxId));
            rivalListView.getDjNameSp2().setText(CommonUtil.replaceBlank(dto.djName));
            rivalListView.getClassSp2().setText(
                    CommonUtil.replaceBlank(dto.classSp) + "/"
                            + CommonUtil.replaceBlank(dto.classDp));
            setReferenceStatusEvent(rivalListView.getContext(), rivalListView.getDjNameSp2(),
                    dto.cardId);
            setReferenceScoreEvent(rivalListView.getContext(), rivalListView.getBtnSp2(),
                    dto.iidxId);
            setImportScoreEvent(rivalListView.getContext(), rivalListView.getBtnImportSp2(),
                    dto.cardId);
        } else if ("sp3".equals(dto.cardId)) {
            rivalListView.getBtnImportSp3().setEnabled(isEnable);
            rivalListView.getBtnSp3().setEnabled(isEnable);
            rivalListView.getIidxIdSp3().setText(CommonUtil.replaceBlank(dto.iidxId));
            rivalListView.getDjNameSp3().setText(CommonUtil.replaceBlank(dto.djName));
            rivalListView.getClassSp3().setText(
                    CommonUtil.replaceBlank(dto.classSp) + "/"
                            + CommonUtil.replaceBlank(dto.classDp));
            setReferenceStatusEvent(rivalListView.getContext(), rivalListView.getDjNameSp3(),
                    dto.cardId);
            setReferenceScoreEvent(rivalListView.getContext(), rivalListView.getBtnSp3(),
                    dto.iidxId);
            setImportScoreEvent(rivalListView.getContext(), rivalListView.getBtnImportSp3(),
                    dto.cardId);
        } else if ("sp4".equals(dto.cardId)) {
            rivalListView.getBtnImportSp4().setEnabled(isEnable);
            rivalListView.getBtnSp4().setEnabled(isEnable);
            rivalListView.getIidxIdSp4().setText(CommonUtil.replaceBlank(dto.iidxId));
            rivalListView.getDjNameSp4().setText(CommonUtil.replaceBlank(dto.djName));
            rivalListView.getClassSp4().setText(
                    CommonUtil.replaceBlank(dto.classSp) + "/"
                            + CommonUtil.replaceBlank(dto.classDp));
            setReferenceStatusEvent(rivalListView.getContext(), rivalListView.getDjNameSp4(),
                    dto.cardId);
            setReferenceScoreEvent(rivalListView.getContext(), rivalListView.getBtnSp4(),
                    dto.iidxId);
            setImportScoreEvent(rivalListView.getContext(), rivalListView.getBtnImportSp4(),
                    dto.cardId);
        } else if ("sp5".equals(dto.cardId)) {
            rivalListView.getBtnImportSp5().setEnabled(isEnable);
            rivalListView.getBtnSp5().setEnabled(isEnable);
            rivalListView.getIidxIdSp5().setText(CommonUtil.replaceBlank(dto.iidxId));
            rivalListView.getDjNameSp5().setText(CommonUtil.replaceBlank(dto.djName));
            rivalListView.getClassSp5().setText(
                    CommonUtil.replaceBlank(dto.classSp) + "/"
                            + CommonUtil.replaceBlank(dto.classDp));
            setReferenceStatusEvent(rivalListView.getContext(), rivalListView.getDjNameSp5(),
                    dto.cardId);
            setReferenceScoreEvent(rivalListView.getContext(), rivalListView.getBtnSp5(),
                    dto.iidxId);
            setImportScoreEvent(rivalListView.getContext(), rivalListView.getBtnImportSp5(),
                    dto.cardId);
        } else if ("dp1".equals(dto.cardId)) {
            // The DP slots fill their widgets the same way as the SP slots, including the combined
            // "SP/DP" class label.
            rivalListView.getBtnImportDp1().setEnabled(isEnable);
            rivalListView.getBtnDp1().setEnabled(isEnable);
            rivalListView.getIidxIdDp1().setText(CommonUtil.replaceBlank(dto.iidxId));
            rivalListView.getDjNameDp1().setText(CommonUtil.replaceBlank(dto.djName));
            rivalListView.getClassDp1().setText(
                    CommonUtil.replaceBlank(dto.classSp) + "/"
                            + CommonUtil.replaceBlank(dto.classDp));
            setReferenceStatusEvent(rivalListView.getContext(), rivalListView.getDjNameDp1(),
                    dto.cardId);
            setReferenceScoreEvent(rivalListView.getContext(), rivalListView.getBtnDp1(),
                    dto.iidxId);
            setImportScoreEvent(rivalListView.getContext(), rivalListView.getBtnImportDp1(),
                    dto.cardId);
        } else if ("dp2".equals(dto.cardId)) {
            rivalListView.getBtnImportDp2().setEnabled(isEnable);
            rivalListView.getBtnDp2().setEnabled(isEnable);
            rivalListView.getIidxIdDp2().setText(CommonUtil.replaceBlank(dto.iidxId));
            rivalListView.getDjNameDp2().setText(CommonUtil.replaceBlank(dto.djName));
            rivalListView.getClassDp2().setText(
                    CommonUtil.replaceBlank(dto.classSp) + "/"
                            + CommonUtil.replaceBlank(dto.classDp));
            setReferenceStatusEvent(rivalListView.getContext(), rivalListView.getDjNameDp2(),
                    dto.cardId);
            setReferenceScoreEvent(rivalListView.getContext(), rivalListView.getBtnDp2(),
                    dto.iidxId);
            setImportScoreEvent(rivalListView.getContext(), rivalListView.getBtnImportDp2(),
                    dto.cardId);
        } else if ("dp3".equals(dto.cardId)) {
            rivalListView.getBtnImportDp3().setEnabled(isEnable);
            rivalListView.getBtnDp3().setEnabled(isEnable);
            rivalListView.getIidxIdDp3().setText(CommonUtil.replaceBlank(dto.iidxId));
            rivalListView.getDjNameDp3().setText(CommonUtil.replaceBlank(dto.djName));
            rivalListView.getClassDp3().setText(
                    CommonUtil.replaceBlank(dto.classSp) + "/"
                            + CommonUtil.replaceBlank(dto.classDp));
            setReferenceStatusEvent(rivalListView.getContext(), rivalListView.getDjNameDp3(),
                    dto.cardId);
            setReferenceScoreEvent(rivalListView.getContext(), rivalListView.getBtnDp3(),
                    dto.iidxId);
            setImportScoreEvent(rivalListView.getContext(), rivalListView.getBtnImportDp3(),
                    dto.cardId);
        } else if ("dp4".equals(dto.cardId)) {
            rivalListView.getBtnImportDp4().setEnabled(isEnable);
            rivalListView.getBtnDp4().setEnabled(isEnable);
            rivalListView.getIidxIdDp4().setText(CommonUtil.replaceBlank(dto.iidxId));
            rivalListView.getDjNameDp4().setText(CommonUtil.replaceBlank(dto.djName));
            rivalListView.getClassDp4().setText(
                    CommonUtil.replaceBlank(dto.classSp) + "/"
                            + CommonUtil.replaceBlank(dto.classDp));
            setReferenceStatusEvent(rivalListView.getContext(), rivalListView.getDjNameDp4(),
                    dto.cardId);
            setReferenceScoreEvent(rivalListView.getContext(), rivalListView.getBtnDp4(),
                    dto.iidxId);
            setImportScoreEvent(rivalListView.getContext(), rivalListView.getBtnImportDp4(),
                    dto.cardId);
        } else if ("dp5".equals(dto.cardId)) {
            rivalListView.getBtnImportDp5().setEnabled(isEnable);
            rivalListView.getBtnDp5().setEnabled(isEnable);
            rivalListView.getIidxIdDp5().setText(CommonUtil.replaceBlank(dto.iidxId));
            rivalListView.getDjNameDp5().setText(CommonUtil.replaceBlank(dto.djName));
            rivalListView.getClassDp5().setText(
                    CommonUtil.replaceBlank(dto.classSp) + "/"
                            + CommonUtil.replaceBlank(dto.classDp));
            setReferenceStatusEvent(rivalListView.getContext(), rivalListView.getDjNameDp5(),
                    dto.cardId);
            setReferenceScoreEvent(rivalListView.getContext(), rivalListView.getBtnDp5(),
                    dto.iidxId);
            setImportScoreEvent(rivalListView.getContext(), rivalListView.getBtnImportDp5(),
                    dto.cardId);
        }
    }

    /**
     * 参照ステータス画面に遷移するイベントを設定します。
     * 
     * @param context コンテキスト
     * @param text テキストビュー
     * @param cardId カードID
     */
    private static void setReferenceStatusEvent(final Context context, final TextView text,
            final String cardId) {
        // Views that are null, or whose text is null or equal to the empty string, get no styling
        // and no listener. A row with a blank name therefore stays plain and cannot be clicked.
        if (text != null && text.getText() != null && !"".equals(text.getText())) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
            // The current text is copied into a new Spannable so that an underline can be attached
            // to it without changing the original CharSequence.
            Spannable spanText = Spannable.Factory.getInstance().newSpannable(text.getText());
            UnderlineSpan span = new UnderlineSpan();
            // The underline covers the whole text, from 0 to its length. The flags are read from a
            // span that is not yet attached, and Spanned.getSpanFlags returns 0 for such a span.
            spanText.setSpan(span, 0, text.getText().length(), spanText.getSpanFlags(span));
            // BufferType.SPANNABLE keeps the span when the text is set, so the underline is
            // actually drawn.
            text.setText(spanText, TextView.BufferType.SPANNABLE);
            // setOnClickListener replaces any earlier listener on the view, so running
            // setRivalListView again for the same slot swaps the target cardId rather than
            // stacking listeners.
            text.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    Intent intent = new Intent(context, ReferenceStatusActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called on a Context
                    // that is not an Activity, and the context here comes from the view dto,
                    // whatever kind it is.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The target activity is named explicitly by class, so the ACTION_SEND action
                    // does not affect which screen opens. It is only a value the receiving
                    // activity can read.
                    intent.setAction(Intent.ACTION_SEND);
                    // The receiving screen must read this id under the key "cardid".
                    intent.putExtra("cardid", cardId);
                    context.startActivity(intent);
                }

            });
        }
    }

    /**
     * 参照スコア画面に遷移するイベントを設定します。
     * 
     * @param context コンテキスト
     * @param button ボタン
     * @param iidxId IIDX ID
     */
    private static void setReferenceScoreEvent(final Context context, final TextView button,
            final String iidxId) {
        // Disabled or null buttons get no listener here. A listener attached by an earlier call,
        // however, stays in place because nothing removes it.
        if (button != null && button.isEnabled()) {
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    Intent intent = new Intent(context, ReferenceRivalScoreActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_SEND);
                    // The key is again "cardid" although the value is the IIDX ID, so this key
                    // name is shared with the status screen.
                    intent.putExtra("cardid", iidxId);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * スコア取込画面に遷移するイベントを設定します。
     * 
     * @param context コンテキスト
     * @param button ボタン
     * @param cardId カードID
     */
    private static void setImportScoreEvent(final Context context, final TextView button,
            final String cardId) {
        if (button != null && button.isEnabled()) {
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    Intent intent = new Intent(context, ImportScoreRivalActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_SEND);
                    // The import screen takes a list of rivals under "rivallist", so a single
                    // cardId is wrapped in a one-element list.
                    ArrayList<String> rivalList = new ArrayList<String>();
                    rivalList.add(cardId);
                    intent.putStringArrayListExtra("rivallist", rivalList);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * フラグに従って全ボタンの有効・無効を設定する。
     * 
     * @param rivalListView ライバルデータダオブジェクト
     * @param flag ボタン有効化フラグ
     */
    public static void setButtonDisabled(RivalListViewDto rivalListView, boolean flag) {
        // All twenty buttons, ten score and ten import, get the same flag. Listeners are not
        // touched, so passing true does not add click handling to a button that never had a
        // listener attached by setRivalListView.
        rivalListView.getBtnSp1().setEnabled(flag);
        rivalListView.getBtnSp2().setEnabled(flag);
        rivalListView.getBtnSp3().setEnabled(flag);
        rivalListView.getBtnSp4().setEnabled(flag);
        rivalListView.getBtnSp5().setEnabled(flag);
        rivalListView.getBtnDp1().setEnabled(flag);
        rivalListView.getBtnDp2().setEnabled(flag);
        rivalListView.getBtnDp3().setEnabled(flag);
        rivalListView.getBtnDp4().setEnabled(flag);
        rivalListView.getBtnDp5().setEnabled(flag);
        rivalListView.getBtnImportSp1().setEnabled(flag);
        rivalListView.getBtnImportSp2().setEnabled(flag);
        rivalListView.getBtnImportSp3().setEnabled(flag);
        rivalListView.getBtnImportSp4().setEnabled(flag);
        rivalListView.getBtnImportSp5().setEnabled(flag);
        rivalListView.getBtnImportDp1().setEnabled(flag);
        rivalListView.getBtnImportDp2().setEnabled(flag);
        rivalListView.getBtnImportDp3().setEnabled(flag);
        rivalListView.getBtnImportDp4().setEnabled(flag);
        rivalListView.getBtnImportDp5().setEnabled(flag);
    }

    /**
     * ライバルデータを取得します。
     * 
     * @param context コンテキスト
     */
    public static List<CardUserDto> getRivalList(Context context) {

        // Used only as a set of IIDX_IDs already seen; the stored values are always null and only
        // the keys matter.
        Map<String, Object> cardUserDuplicateMap = new HashMap<String, Object>();
        // DBからライバルユーザのリストを取得する。
        SQLiteCursor cursor = new CardUserDao(context).findAll("RIVAL_USER");
        List<CardUserDto> list = new ArrayList<CardUserDto>();
        // Rows are visited in the order findAll returns them, which decides which duplicate is
        // kept.
        while (cursor.moveToNext()) {
            String iidxId = cursor.getString(cursor
                    .getColumnIndex("IIDX_ID"));
            // 同一ユーザID重複判定
            if (!cardUserDuplicateMap.containsKey(iidxId)) {
                // The first row for each IIDX_ID wins and later rows with the same id are skipped.
                // For example, rows with ids A, B, A give a two-item list holding the first A and
                // B. HashMap accepts a null key, so at most one row with a null IIDX_ID is kept.
                cardUserDuplicateMap.put(iidxId, null);
                // cardId is never set on these dtos, so a caller must assign a slot id such as
                // "sp1" before passing one to setRivalListView.
                CardUserDto cardUserDto = new CardUserDto();
                cardUserDto.djName = cursor.getString(cursor.getColumnIndex("DJ_NAME"));
                cardUserDto.area = cursor.getString(cursor.getColumnIndex("AREA"));
                cardUserDto.iidxId = cursor.getString(cursor.getColumnIndex("IIDX_ID"));
                cardUserDto.shop = cursor.getString(cursor.getColumnIndex("SHOP"));
                cardUserDto.dellar = cursor.getLong(cursor.getColumnIndex("DELLAR"));
                cardUserDto.djPointSp = cursor.getInt(cursor.getColumnIndex("DJ_POINT_SP"));
                cardUserDto.djPointDp = cursor.getInt(cursor.getColumnIndex("DJ_POINT_DP"));
                cardUserDto.classSp = cursor.getString(cursor.getColumnIndex("CLASS_SP"));
                cardUserDto.classDp = cursor.getString(cursor.getColumnIndex("CLASS_DP"));
                cardUserDto.playCountSp = cursor.getInt(cursor.getColumnIndex("PLAY_COUNT_SP"));
                cardUserDto.playCountDp = cursor.getInt(cursor.getColumnIndex("PLAY_COUNT_DP"));
                cardUserDto.stepUpSp = cursor.getString(cursor.getColumnIndex("STEPUP_SP"));
                cardUserDto.stepUpDp = cursor.getString(cursor.getColumnIndex("STEPUP_DP"));
                cardUserDto.pilgrimageArea = cursor.getString(cursor.getColumnIndex("PILGRIMAGE_AREA"));
                cardUserDto.pilgrimageShop = cursor.getString(cursor.getColumnIndex("PILGRIMAGE_SHOP"));
                cardUserDto.pilgrimageMachine = cursor.getString(cursor.getColumnIndex("PILGRIMAGE_MACHINE"));
                cardUserDto.cprCommnet = cursor.getString(cursor.getColumnIndex("CPR_COMMENT"));
                cardUserDto.param = cursor.getString(cursor.getColumnIndex("PARAM"));
                cardUserDto.lastUpdate = cursor.getLong(cursor.getColumnIndex("LAST_UPDATE"));
                list.add(cardUserDto);
            }
        }
        // The cursor is closed only after every row has been read, because each CardUserDto copies
        // its values from the current cursor row.
        cursor.close();
        // If the table has no rows, an empty list is returned rather than null.
        return list;
    }
}
