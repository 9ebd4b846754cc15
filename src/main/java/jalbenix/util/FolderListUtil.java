/*
 * Builds the folder lists for the score-reference screen: the visible folder settings, and a
 * separate rival-comparison list. When folder counting is on, each folder gets a clear lamp and a
 * song count. With no cache rows for the card and difficulty type, grouped count queries run
 * through the private getters, setFolderInfoMap sums them into one map, and setFolderClearLamp
 * reads each folder's lamp and total from it. Each result is then stored as a folder cache row.
 * When cache rows exist, the lamps and counts are copied from them and no count query runs.
 */
package jalbenix.util;

import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalbenix.db.dao.FolderCacheDao;
import jalbenix.db.dao.FolderSettingDao;
import jalbenix.db.dao.ScoreDao;
import jalbenix.db.dao.ScoreRivalCompareDao;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.CardUserDto;
import jalbenix.db.dto.FolderCacheDto;
import jalbenix.db.dto.FolderInfoDto;
import jalbenix.db.dto.MusicInfoDto;
import jalbenix.proc.ScoreReferenceTask;

/**
 * フォルダ一覧帳票表示用ユーティリティクラス.<br>
 */
public class FolderListUtil {

    /** フォルダ内総楽曲数 */
    private static final String KEY_TOTAL = "TOTAL";

    /**
     * フォルダ設定の一覧を取得する.
     *
     * @param tableName テーブル名.
     * @param cardId カードID.
     * @param musicDifficultyType SPorDP
     * @param aplSettingDto aplsettingDto
     * @param context context
     * @return フォルダ設定一覧
     */
    public static List<FolderInfoDto> getFolderInfoList(String tableName, String cardId,
                                                        String musicDifficultyType,
                                                        AplSettingDto aplSettingDto,
                                                        Context context) {

        // Count accumulator shared by setFolderInfoMap (writer) and setFolderClearLamp (reader),
        // keyed as group + key + difficulty type + lamp, plus one group + key + type + TOTAL entry
        // per folder. It stays empty when counting is off or the cache path is taken.
        Map<String, Integer> folderInfoMap = new HashMap<String, Integer>();

        // キャッシュ存在識別フラグ
        boolean isExistsCache;

        // Filled only on the cache path, keyed by FOLDER_ID, so the settings loop below can find
        // each folder's stored lamp and count.
        Map<String, FolderInfoDto> folderCacheMap = new HashMap<String, FolderInfoDto>();

        // カードIDが無い場合、キャッシュのIDは「0」とする。
        // キャッシュの存在をチェックする
        FolderCacheDao folderCacheDao = new FolderCacheDao(context);
        FolderCacheDto folderCacheDto = new FolderCacheDto();
        // A null card id is stored and looked up as "0"; the insert further down uses the same
        // rule, so the two must change together or cached rows would never be found again.
        folderCacheDto.cardId =  cardId == null ? "0" : cardId;
        folderCacheDto.musicDifficultyType = musicDifficultyType;
        // Looks up cache rows for the card id and difficulty type set on the DTO; the cursor is
        // opened whether or not counting is enabled and is closed after the branch below.
        SQLiteCursor folderCacheCursor = folderCacheDao.findUser(folderCacheDto);
        // One row is enough to count as cached; from then on no folder is recomputed, and a
        // visible folder with no cache row of its own is dropped from the result further down.
        if (folderCacheCursor.getCount() > 0) {
            isExistsCache = true;
        } else {
            isExistsCache = false;
        }
        // The log tag borrows ScoreReferenceTask's simple name; it only labels the message.
        Log.d(ScoreReferenceTask.class.getSimpleName(), "FolderCache count="
            + folderCacheCursor.getCount());

        // フォルダ楽曲数表示が有効の場合のみ実施
        if ("1".equals(aplSettingDto.folderMusicCountFlag)) {
            // Cache miss: each getter returns one row per grouping key and lamp with a song count,
            // and setFolderInfoMap folds every list into the same map without clearing it.
            if (!isExistsCache) {
                // キャッシュ無しの場合、DB参照処理を実施
                // 難易度フォルダ
                List<FolderInfoDto> folderListDiffLevel
                    = getFolderListDiffLevel(tableName, cardId, musicDifficultyType, context);
                // The group string chosen here picks the branch in setFolderInfoMap that decides
                // which DTO field becomes the key, here musicDifficultyLevel.
                setFolderInfoMap(musicDifficultyType, "DIFFICULTY", folderListDiffLevel,
                    folderInfoMap);

                // 各曲フォルダ
                List<FolderInfoDto> folderListVersion
                    = getFolderListVersion(tableName, cardId, musicDifficultyType, context);
                setFolderInfoMap(musicDifficultyType, "VERSION", folderListVersion, folderInfoMap);

                // クリアランプ別フォルダ
                List<FolderInfoDto> folderListClear
                    = getFolderListClear(tableName, cardId, musicDifficultyType, context);
                setFolderInfoMap(musicDifficultyType, "CLEAR", folderListClear, folderInfoMap);

                // アルファベット別フォルダ
                List<FolderInfoDto> folderListAlphabet
                    = getFolderListAlphabet(tableName, cardId, musicDifficultyType, context);
                setFolderInfoMap(musicDifficultyType, "ALPHABET", folderListAlphabet, folderInfoMap);

                // DJレベル別フォルダ
                List<FolderInfoDto> folderListDjLevel
                    = getFolderListDjLevel(tableName, cardId, musicDifficultyType, context);
                setFolderInfoMap(musicDifficultyType, "DJLEVEL", folderListDjLevel, folderInfoMap);

                // MY BESTランキングフォルダ
                List<FolderInfoDto> folderListMyBest
                    = getFolderListMyBest(tableName, cardId, musicDifficultyType, context,
                    aplSettingDto);
                // MY BEST rows are summed under group RANKING with key MYBEST, so the matching
                // folder setting needs FOLDER_GROUP RANKING and FOLDER_KEY MYBEST for its counts
                // to be found.
                setFolderInfoMap(musicDifficultyType, "MYBEST", folderListMyBest, folderInfoMap);

                // MISS WORSTランキングフォルダ
                List<FolderInfoDto> folderListMissWorst
                    = getFolderListMissWorst(tableName, cardId, musicDifficultyType, context,
                    aplSettingDto);
                setFolderInfoMap(musicDifficultyType, "MISSWORST", folderListMissWorst, folderInfoMap);

                // ボス曲
                List<FolderInfoDto> folderListLeggendaria
                        = getFolderListLeggendaria(tableName, cardId, musicDifficultyType, context);
                // Every boss row is summed under the fixed key LEGGENDARIA, so only a folder
                // setting with group BOSS and key LEGGENDARIA receives these counts.
                setFolderInfoMap(musicDifficultyType, "BOSS", folderListLeggendaria, folderInfoMap);
            } else {
                Log.d(ScoreReferenceTask.class.getSimpleName(), "folder list get from cache. ");

                // Copies every cache row into folderCacheMap; if two rows share a FOLDER_ID, the
                // later one overwrites the earlier.
                while (folderCacheCursor.moveToNext()) {
                    FolderInfoDto folderInfoDto = new FolderInfoDto();
                    folderInfoDto.folderId = folderCacheCursor.getString(
                            folderCacheCursor.getColumnIndex("FOLDER_ID"));
                    folderInfoDto.clearLamp = folderCacheCursor.getString(
                            folderCacheCursor.getColumnIndex("CLEAR_LAMP"));
                    folderInfoDto.musicDifficultyType = folderCacheCursor.getString(
                            folderCacheCursor.getColumnIndex("MUSIC_DIFFICULTY_TYPE"));
                    folderInfoDto.count = folderCacheCursor.getInt(
                            folderCacheCursor.getColumnIndex("MUSIC_COUNT"));
                    // The map key is read again from the FOLDER_ID column, the same value already
                    // held in folderInfoDto.folderId.
                    folderCacheMap.put(folderCacheCursor.getString(
                            folderCacheCursor.getColumnIndex("FOLDER_ID")), folderInfoDto);
                }
            }
        }
        // Closed on all three paths (computed, cached, counting off), because findUser opened the
        // cursor before any of them was chosen.
        folderCacheCursor.close();

        // フォルダ設定取得SQL実行
        FolderSettingDao dao = new FolderSettingDao(context);
        // Only visible folder settings are returned, and their cursor order becomes the order of
        // the returned list.
        SQLiteCursor csr = dao.findVisible();
        List<FolderInfoDto> folderInfoDtoList = new ArrayList<FolderInfoDto>();

        while (csr.moveToNext()) {
            FolderInfoDto folderInfoDto = new FolderInfoDto();
            folderInfoDto.folderId = csr.getString(csr.getColumnIndex("FOLDER_ID"));
            folderInfoDto.folderName = csr.getString(csr.getColumnIndex("FOLDER_NAME"));
            folderInfoDto.folderGroup = csr.getString(csr.getColumnIndex("FOLDER_GROUP"));
            folderInfoDto.folderKey = csr.getString(csr.getColumnIndex("FOLDER_KEY"));
            // The type comes from the argument rather than the setting row, so the prefix built in
            // setFolderClearLamp uses the same type string that setFolderInfoMap used when
            // summing.
            folderInfoDto.musicDifficultyType = musicDifficultyType;

            // With counting off, each DTO carries only the setting fields; no lamp or count is
            // assigned and nothing is cached.
            if ("1".equals(aplSettingDto.folderMusicCountFlag)) {
                if (!isExistsCache) {
                    // Example: rows VERSION 20 SP CLEAR count 5 and VERSION 20 SP FAILED count 3
                    // gave VERSION20SPCLEAR=5, VERSION20SPFAILED=3 and VERSION20SPTOTAL=8, so a
                    // folder with group VERSION and key 20 gets lamp FAILED and count 8.
                    setFolderClearLamp(folderInfoMap, folderInfoDto);

                    // キャッシュをINSERT
                    FolderCacheDto newFolderCacheDto = new FolderCacheDto();
                    newFolderCacheDto.cardId = cardId == null ? "0" : cardId;
                    newFolderCacheDto.musicDifficultyType = musicDifficultyType;
                    newFolderCacheDto.folderId = folderInfoDto.folderId;
                    newFolderCacheDto.clearLamp = folderInfoDto.clearLamp;
                    newFolderCacheDto.musicCount = folderInfoDto.count;
                    // One cache row is written per visible folder, including empty folders (NO
                    // PLAY, 0), so the next call for this card and type always finds the cache.
                    // Nothing here deletes or updates these rows.
                    folderCacheDao.insert(newFolderCacheDto);
                } else {
                    // Looked up by the setting's FOLDER_ID, which must equal the FOLDER_ID stored
                    // when the cache was written.
                    FolderInfoDto folderInfoCache = folderCacheMap.get(folderInfoDto.folderId);
                    if (folderInfoCache == null) {
                        Log.w(FolderListUtil.class.getSimpleName(), "folderInfoCache not found. "
                                + "folderId=" + folderInfoDto.folderId);
                        // A folder missing from the cache is left out of the result instead of
                        // being recomputed, since recomputing would need the full set of queries.
                        continue;
                    }

                    folderInfoDto.clearLamp = folderInfoCache.clearLamp;
                    folderInfoDto.count = folderInfoCache.count;
                }
            }
            // Reached for computed, cached and uncounted folders alike; only the cache-miss
            // `continue` above skips a folder.
            folderInfoDtoList.add(folderInfoDto);
        }
        csr.close();

        return folderInfoDtoList;
    }

    /**
     * フォルダ設定の一覧を取得する. CP用
     *
     * @param musicDifficultyType SPorDP
     * @param aplSettingDto aplsettingDto
     * @param context context
     * @return フォルダ設定一覧
     */
    public static List<FolderInfoDto> getFolderInfoListRivalCompare(String musicDifficultyType,
        AplSettingDto aplSettingDto, Context context) {

        // Same accumulator as in getFolderInfoList; the rival-compare branch of setFolderInfoMap
        // keys these entries by CARD_ID.
        Map<String, Integer> folderInfoMap = new HashMap<String, Integer>();

        // キャッシュ存在識別フラグ
        boolean isExistsCache;

        // Holds the cached rows by FOLDER_ID; setRivalFolderClearLamp reads it when isExistsCache
        // is true.
        Map<String, FolderInfoDto> folderCacheMap = new HashMap<String, FolderInfoDto>();

        FolderCacheDao folderCacheDao = new FolderCacheDao(context);
        FolderCacheDto folderCacheDto = new FolderCacheDto();
        // All rival-compare cache rows share the fixed id rivalCompare per difficulty type. The id
        // doesn't depend on which rivals are stored, so the cache found here is reused whatever
        // the current rival list holds.
        folderCacheDto.cardId =  "rivalCompare";
        folderCacheDto.musicDifficultyType = musicDifficultyType;
        SQLiteCursor folderCacheCursor = folderCacheDao.findUser(folderCacheDto);
        if (folderCacheCursor.getCount() > 0) {
            isExistsCache = true;
        } else {
            isExistsCache = false;
        }
        Log.d(ScoreReferenceTask.class.getSimpleName(), "FolderCache count="
            + folderCacheCursor.getCount());

        // Read once and used twice: as the query input for the four compare lookups and as the
        // source of one folder row per rival in each group.
        List<CardUserDto> rivalList = RivalDataUtil.getRivalList(context);

        // フォルダ楽曲数表示が有効の場合のみ実施
        if ("1".equals(aplSettingDto.folderMusicCountFlag)) {
            // With no rival stored the DAO runs no compare query and returns no cursor.
            if (!isExistsCache && !rivalList.isEmpty()) {
                // キャッシュ無しの場合、DB参照処理を実施
                Log.d(ScoreReferenceTask.class.getSimpleName(), "folder list get from db. ");
                // スコア WIN フォルダ
                List<FolderInfoDto> folderListExScoreWin
                    = getFolderListRivalExScoreWin(rivalList, musicDifficultyType, context);
                // The cmp group names reach the final else branch of setFolderInfoMap, so each
                // rival's counts are keyed by the CARD_ID column of the compare result.
                setFolderInfoMap(musicDifficultyType, "cmpExScoreWin", folderListExScoreWin,
                    folderInfoMap);

                // スコア LOSE フォルダ
                List<FolderInfoDto> folderListExScoreLose
                    = getFolderListRivalExScoreLose(rivalList, musicDifficultyType, context);
                setFolderInfoMap(musicDifficultyType, "cmpExScoreLose", folderListExScoreLose,
                    folderInfoMap);

                // missWIN フォルダ
                List<FolderInfoDto> folderListMissCountWin
                    = getFolderListRivalMissCountWin(rivalList, musicDifficultyType, context);
                setFolderInfoMap(musicDifficultyType, "cmpMissCountWin", folderListMissCountWin,
                    folderInfoMap);

                // missLOSE フォルダ
                List<FolderInfoDto> folderListMissCountLose
                    = getFolderListRivalMissCountLose(rivalList, musicDifficultyType, context);
                setFolderInfoMap(musicDifficultyType, "cmpMissCountLose", folderListMissCountLose,
                                 folderInfoMap);
            } else {
                // Also reached when there is no cache and no rival; the cursor is then empty and
                // nothing is added, which matches the empty rival loops below.
                Log.d(ScoreReferenceTask.class.getSimpleName(), "folder list get from cache. ");

                while (folderCacheCursor.moveToNext()) {
                    FolderInfoDto folderInfoDto = new FolderInfoDto();
                    folderInfoDto.folderId = folderCacheCursor.getString(
                        folderCacheCursor.getColumnIndex("FOLDER_ID"));
                    folderInfoDto.clearLamp = folderCacheCursor.getString(
                        folderCacheCursor.getColumnIndex("CLEAR_LAMP"));
                    folderInfoDto.musicDifficultyType = folderCacheCursor.getString(
                        folderCacheCursor.getColumnIndex("MUSIC_DIFFICULTY_TYPE"));
                    folderInfoDto.count = folderCacheCursor.getInt(
                        folderCacheCursor.getColumnIndex("MUSIC_COUNT"));
                    // Keyed by the DTO's folderId, the same value as the FOLDER_ID column.
                    folderCacheMap.put(folderInfoDto.folderId, folderInfoDto);
                }
            }
        }
        // Closed on every path, for the same reason as in getFolderInfoList.
        folderCacheCursor.close();

        // The result holds four sections in fixed order, each a title row followed by one row per
        // rival. With no rivals, it holds only the four title rows.
        List<FolderInfoDto> folderInfoDtoList = new ArrayList<FolderInfoDto>();

        // The title is added before the section's rival rows, and the four groups run in this
        // order, which sets the display order.
        setRivalFolderTitle(folderInfoDtoList, "▼SCORE WIN");
        setRivalFolderClearLamp(musicDifficultyType, aplSettingDto, folderInfoMap, folderCacheMap,
            folderCacheDao, isExistsCache, rivalList, folderInfoDtoList, "cmpExScoreWin");

        setRivalFolderTitle(folderInfoDtoList, "▼SCORE LOSE");
        setRivalFolderClearLamp(musicDifficultyType, aplSettingDto, folderInfoMap, folderCacheMap,
            folderCacheDao, isExistsCache, rivalList, folderInfoDtoList, "cmpExScoreLose");

        setRivalFolderTitle(folderInfoDtoList, "▼MISS WIN");
        setRivalFolderClearLamp(musicDifficultyType, aplSettingDto, folderInfoMap, folderCacheMap,
                folderCacheDao, isExistsCache, rivalList, folderInfoDtoList, "cmpMissCountWin");

        setRivalFolderTitle(folderInfoDtoList, "▼MISS LOSE");
        setRivalFolderClearLamp(musicDifficultyType, aplSettingDto, folderInfoMap, folderCacheMap,
                folderCacheDao, isExistsCache, rivalList, folderInfoDtoList, "cmpMissCountLose");

        return folderInfoDtoList;
    }

    /**
     * タイトル用フォルダを追加する。
     * @param folderInfoDtoList 情報
     * @param title フォルダー名
     */
    private static void setRivalFolderTitle(List<FolderInfoDto> folderInfoDtoList,
            String title) {
        // The title row gets only a name and the group "title"; folderId, key, type, lamp and
        // count are not set.
        FolderInfoDto titleFolderInfoDto = new FolderInfoDto();
        titleFolderInfoDto.folderName = title;
        titleFolderInfoDto.folderGroup = "title";
        folderInfoDtoList.add(titleFolderInfoDto);
    }

    /**
     * フォルダ名とフラグを設定する.
     * @param musicDifficultyType S DP
     * @param aplSettingDto apl
     * @param folderInfoMap フォルダー
     * @param folderCacheMap フォルダーキャッシュ
     * @param folderCacheDao フォルダー
     * @param isExistsCache キャッシュ存在チェック
     * @param rivalList ライバルリスト
     * @param folderInfoDtoList フォルダー
     * @param folderGroup フォルダーグループ
     */
    private static void setRivalFolderClearLamp(String musicDifficultyType,
            AplSettingDto aplSettingDto, Map<String, Integer> folderInfoMap,
            Map<String, FolderInfoDto> folderCacheMap, FolderCacheDao folderCacheDao,
            boolean isExistsCache, List<CardUserDto> rivalList, List<FolderInfoDto> folderInfoDtoList,
            String folderGroup) {
        // Builds one row per rival for this group, in rivalList order.
        for (CardUserDto cardUserDto : rivalList) {
            FolderInfoDto folderInfoDto = new FolderInfoDto();
            // The folderId combines group, iidxId and type, e.g. cmpExScoreWin + 100 + SP gives
            // cmpExScoreWin100SP; this is the key for both the cache insert and the cache lookup.
            folderInfoDto.folderId = folderGroup + cardUserDto.iidxId + musicDifficultyType;
            folderInfoDto.folderName = cardUserDto.djName;
            folderInfoDto.folderGroup = folderGroup;
            // setFolderClearLamp builds its prefix from group + folderKey + type. Totals are found
            // only when the CARD_ID returned by the compare query equals this iidxId, otherwise
            // the row falls back to NO PLAY with count 0.
            folderInfoDto.folderKey = cardUserDto.iidxId;
            folderInfoDto.musicDifficultyType = musicDifficultyType;

            if ("1".equals(aplSettingDto.folderMusicCountFlag)) {
                if (!isExistsCache) {
                    // Reads the counts summed from the four compare queries into folderInfoMap in
                    // getFolderInfoListRivalCompare.
                    setFolderClearLamp(folderInfoMap, folderInfoDto);

                    // キャッシュをINSERT
                    FolderCacheDto newFolderCacheDto = new FolderCacheDto();
                    // Written under the shared rivalCompare id so the next call with the same type
                    // takes the cache path.
                    newFolderCacheDto.cardId = "rivalCompare";
                    newFolderCacheDto.musicDifficultyType = musicDifficultyType;
                    newFolderCacheDto.folderId = folderInfoDto.folderId;
                    newFolderCacheDto.clearLamp = folderInfoDto.clearLamp;
                    newFolderCacheDto.musicCount = folderInfoDto.count;
                    folderCacheDao.insert(newFolderCacheDto);
                } else {
                    // On the cache path, the row's lamp and count come straight from the cache
                    // entry with the same folderId.
                    FolderInfoDto folderInfoCache = folderCacheMap.get(folderInfoDto.folderId);

                    folderInfoDto.clearLamp = folderInfoCache.clearLamp;
                    folderInfoDto.count = folderInfoCache.count;
                }
            }
            // Every rival row is added, whether counting is on or off.
            folderInfoDtoList.add(folderInfoDto);
        }
    }

    /**
     * 各カテゴリ毎の楽曲数マップを設定する.
     *
     * @param musicDifficultyType SPorDP
     * @param folderGroup フォルダグループ
     * @param folderList 集計するフォルダ情報一覧
     * @param folderInfoMap フォルダ情報マップ
     */
    private static void setFolderInfoMap(String musicDifficultyType, String folderGroup,
        List<FolderInfoDto> folderList, Map<String, Integer> folderInfoMap) {
        // Each row adds its count to two entries: its lamp bucket and its TOTAL.
        for (FolderInfoDto folderInfo : folderList) {
            // Every branch below assigns the key, so null survives only if the chosen DTO field is
            // itself null.
            String folderKeyId = null;
            if ("VERSION".equals(folderGroup)) {
                folderKeyId = folderInfo.versionId;
            } else if ("CLEAR".equals(folderGroup)) {
                folderKeyId = folderInfo.clearLamp;
            } else if ("DJLEVEL".equals(folderGroup)) {
                folderKeyId = folderInfo.djLevel;
            } else if ("DIFFICULTY".equals(folderGroup)) {
                folderKeyId = folderInfo.musicDifficultyLevel;
            } else if ("ALPHABET".equals(folderGroup)) {
                // String.matches tests the whole value, so only a one-letter value can land in a
                // letter range. For example "b" gives ABCD, "Z" gives UVWXYZ, and "7" or any
                // longer text gives OTHERS.
                if (folderInfo.alphabet.matches("[A-Da-d]")) {
                    folderKeyId = "ABCD";
                }
                else if (folderInfo.alphabet.matches("[E-He-h]")) {
                    folderKeyId = "EFGH";
                }
                else if (folderInfo.alphabet.matches("[I-Li-l]")) {
                    folderKeyId = "IJKL";
                }
                else if (folderInfo.alphabet.matches("[M-Pm-p]")) {
                    folderKeyId = "MNOP";
                }
                else if (folderInfo.alphabet.matches("[Q-Tq-t]")) {
                    folderKeyId = "QRST";
                }
                else if (folderInfo.alphabet.matches("[U-Zu-z]")) {
                    folderKeyId = "UVWXYZ";
                }
                else {
                    folderKeyId = "OTHERS";
                }
            } else if ("MYBEST".equals(folderGroup)) {
                // MYBESTランキングはフォルダグループRANKINGのキーとして集計する
                folderKeyId = "MYBEST";
                // The parameter is reassigned, so the prefix is built with RANKING; e.g. SP gives
                // RANKINGMYBESTSP.
                folderGroup = "RANKING";
            } else if ("MISSWORST".equals(folderGroup)) {
                // MISSWORSTランキングはフォルダグループRANKINGのキーとして集計する
                folderKeyId = "MISSWORST";
                folderGroup = "RANKING";
            } else if ("BOSS".equals(folderGroup)){
                // ボス曲フォルダ
                folderKeyId = "LEGGENDARIA";
            } else {
                // ライバル比較フォルダはカードIDをキーとする
                folderKeyId = folderInfo.cardId;
            }
            // Example: group DJLEVEL, djLevel AA, type SP gives prefix DJLEVELAASP, to which the
            // lamp or TOTAL is appended.
            String folderKeyPrefix = folderGroup + folderKeyId + musicDifficultyType;
            // 次の要素でも同じランキング分岐に入るよう、フォルダグループを戻す
            if ("RANKING".equals(folderGroup)) {
                folderGroup = folderKeyId;
            }

            // Looks up the lamp bucket first, so rows with the same prefix and lamp add up. For
            // example, counts 2 and 3 for the same key and lamp leave 5.
            int count = 0;
            if (folderInfoMap.get(folderKeyPrefix + folderInfo.clearLamp) != null) {
                count = folderInfoMap.get(folderKeyPrefix + folderInfo.clearLamp);
            }
            // Starts from zero when the bucket is absent. A null lamp still forms a key, ending in
            // the text null.
            folderInfoMap.put(folderKeyPrefix + folderInfo.clearLamp, folderInfo.count + count);
            // TOTAL sums every row of the prefix whatever its lamp, so it is the folder's song
            // count across all lamps.
            Integer totalCount = folderInfoMap.get(folderKeyPrefix + KEY_TOTAL);
            if (totalCount == null) {
                folderInfoMap.put(folderKeyPrefix + KEY_TOTAL, folderInfo.count);
            } else {
                folderInfoMap.put(folderKeyPrefix + KEY_TOTAL, totalCount + folderInfo.count);
            }
        }
    }

    /**
     * 各曲フォルダの一覧を取得する.
     *
     * @param tableName 参照先テーブル名
     * @param cardId カードID
     * @param musicDifficultyType SPorDP
     * @param context context
     * @return 各曲フォルダの一覧
     */
    private static List<FolderInfoDto> getFolderListVersion(String tableName, String cardId,
        String musicDifficultyType, Context context) {

        // The same filter, difficulty type and card id, is passed to each ScoreDao folder query in
        // this class; the table name selects the source table.
        MusicInfoDto musicInfoDto = new MusicInfoDto();
        musicInfoDto.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
        musicInfoDto.getScoreDto().cardId = cardId;

        ScoreDao scoreDao = new ScoreDao(context);
        // Expected to return columns VERSION_ID, MUSIC_DIFFICULTY_TYPE, CLEAR_LAMP and
        // MUSIC_COUNT, read by name below.
        SQLiteCursor csr = scoreDao.findFolderListVersion(tableName, musicInfoDto);

        List<FolderInfoDto> folderInfoDtoList = new ArrayList<FolderInfoDto>();

        // Only the grouping key, lamp and count are taken, because setFolderInfoMap needs nothing
        // more.
        while (csr.moveToNext()) {
            FolderInfoDto folderInfoDto = new FolderInfoDto();
            folderInfoDto.versionId = csr.getString(csr.getColumnIndex("VERSION_ID"));
            folderInfoDto.musicDifficultyType
                = csr.getString(csr.getColumnIndex("MUSIC_DIFFICULTY_TYPE"));
            folderInfoDto.clearLamp = csr.getString(csr.getColumnIndex("CLEAR_LAMP"));
            folderInfoDto.count = csr.getInt(csr.getColumnIndex("MUSIC_COUNT"));
            folderInfoDtoList.add(folderInfoDto);
        }
        // Closed here after full iteration, so callers receive a plain list and hold no cursor.
        csr.close();

        return folderInfoDtoList;
    }

    /**
     * クリアランプ別フォルダの一覧を取得する.
     *
     * @param tableName 参照先テーブル名
     * @param cardId カードID
     * @param musicDifficultyType SPorDP
     * @param context context
     * @return クリアランプ別フォルダの一覧
     */
    private static List<FolderInfoDto> getFolderListClear(String tableName, String cardId,
        String musicDifficultyType, Context context) {

        MusicInfoDto musicInfoDto = new MusicInfoDto();
        musicInfoDto.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
        musicInfoDto.getScoreDto().cardId = cardId;

        ScoreDao scoreDao = new ScoreDao(context);
        // Here the lamp is also the grouping key, so a CLEAR folder's lamp is its own lamp. For
        // example, rows HARD CLEAR 4 give CLEARHARD CLEARSPHARD CLEAR=4 and a TOTAL of 4.
        SQLiteCursor csr = scoreDao.findFolderListClear(tableName, musicInfoDto);

        List<FolderInfoDto> folderInfoDtoList = new ArrayList<FolderInfoDto>();

        while (csr.moveToNext()) {
            FolderInfoDto folderInfoDto = new FolderInfoDto();
            folderInfoDto.musicDifficultyType
                = csr.getString(csr.getColumnIndex("MUSIC_DIFFICULTY_TYPE"));
            folderInfoDto.clearLamp = csr.getString(csr.getColumnIndex("CLEAR_LAMP"));
            folderInfoDto.count = csr.getInt(csr.getColumnIndex("MUSIC_COUNT"));
            folderInfoDtoList.add(folderInfoDto);
        }
        csr.close();

        return folderInfoDtoList;
    }

    /**
     * DJレベル別フォルダの一覧を取得する.
     *
     * @param tableName 参照先テーブル名
     * @param cardId カードID
     * @param musicDifficultyType SPorDP
     * @param context context
     * @return DJレベル別フォルダの一覧
     */
    private static List<FolderInfoDto> getFolderListDjLevel(String tableName, String cardId,
        String musicDifficultyType, Context context) {

        MusicInfoDto musicInfoDto = new MusicInfoDto();
        musicInfoDto.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
        musicInfoDto.getScoreDto().cardId = cardId;

        ScoreDao scoreDao = new ScoreDao(context);
        // The DJ_LEVEL column becomes djLevel, the key used by the DJLEVEL branch.
        SQLiteCursor csr = scoreDao.findFolderListDjLevel(tableName, musicInfoDto);

        List<FolderInfoDto> folderInfoDtoList = new ArrayList<FolderInfoDto>();

        while (csr.moveToNext()) {
            FolderInfoDto folderInfoDto = new FolderInfoDto();
            folderInfoDto.djLevel = csr.getString(csr.getColumnIndex("DJ_LEVEL"));
            folderInfoDto.musicDifficultyType
                = csr.getString(csr.getColumnIndex("MUSIC_DIFFICULTY_TYPE"));
            folderInfoDto.clearLamp = csr.getString(csr.getColumnIndex("CLEAR_LAMP"));
            folderInfoDto.count = csr.getInt(csr.getColumnIndex("MUSIC_COUNT"));
            folderInfoDtoList.add(folderInfoDto);
        }
        csr.close();

        return folderInfoDtoList;
    }

    /**
     * 難易度別フォルダの一覧を取得する.
     *
     * @param tableName テーブル名
     * @param cardId カードID
     * @param musicDifficultyType SPorDP
     * @param context context
     * @return 難易度別フォルダの一覧
     */
    private static List<FolderInfoDto> getFolderListDiffLevel(String tableName, String cardId,
        String musicDifficultyType, Context context) {

        MusicInfoDto musicInfoDto = new MusicInfoDto();
        musicInfoDto.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
        musicInfoDto.getScoreDto().cardId = cardId;

        ScoreDao scoreDao = new ScoreDao(context);
        // MUSIC_DIFFICULTY_LEVEL becomes musicDifficultyLevel, the key used by the DIFFICULTY
        // branch.
        SQLiteCursor csr = scoreDao.findFolderListDiffLevel(tableName, musicInfoDto);

        List<FolderInfoDto> folderInfoDtoList = new ArrayList<FolderInfoDto>();

        while (csr.moveToNext()) {
            FolderInfoDto folderInfoDto = new FolderInfoDto();
            folderInfoDto.musicDifficultyLevel
                = csr.getString(csr.getColumnIndex("MUSIC_DIFFICULTY_LEVEL"));
            folderInfoDto.musicDifficultyType
                = csr.getString(csr.getColumnIndex("MUSIC_DIFFICULTY_TYPE"));
            folderInfoDto.clearLamp = csr.getString(csr.getColumnIndex("CLEAR_LAMP"));
            folderInfoDto.count = csr.getInt(csr.getColumnIndex("MUSIC_COUNT"));
            folderInfoDtoList.add(folderInfoDto);
        }
        csr.close();

        return folderInfoDtoList;
    }

    /**
     * アルファベット別フォルダの一覧を取得する.
     *
     * @param tableName テーブル名
     * @param cardId カードID
     * @param musicDifficultyType SPorDP
     * @param context context
     * @return アルファベット別フォルダの一覧
     */
    private static List<FolderInfoDto> getFolderListAlphabet(String tableName, String cardId,
        String musicDifficultyType, Context context) {

        MusicInfoDto musicInfoDto = new MusicInfoDto();
        musicInfoDto.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
        musicInfoDto.getScoreDto().cardId = cardId;

        ScoreDao scoreDao = new ScoreDao(context);
        SQLiteCursor csr = scoreDao.findFolderListAlphabet(tableName, musicInfoDto);

        List<FolderInfoDto> folderInfoDtoList = new ArrayList<FolderInfoDto>();

        while (csr.moveToNext()) {
            FolderInfoDto folderInfoDto = new FolderInfoDto();
            // The MUSIC_NAME column is stored as alphabet and tested against the letter ranges in
            // setFolderInfoMap.
            folderInfoDto.alphabet = csr.getString(csr.getColumnIndex("MUSIC_NAME"));
            folderInfoDto.musicDifficultyType
                = csr.getString(csr.getColumnIndex("MUSIC_DIFFICULTY_TYPE"));
            folderInfoDto.clearLamp = csr.getString(csr.getColumnIndex("CLEAR_LAMP"));
            folderInfoDto.count = csr.getInt(csr.getColumnIndex("MUSIC_COUNT"));
            folderInfoDtoList.add(folderInfoDto);
        }
        csr.close();

        return folderInfoDtoList;
    }

    /**
     * MY BESTランキングフォルダの一覧を取得する.
     *
     * @param tableName テーブル名
     * @param cardId カードID
     * @param musicDifficultyType SPorDP
     * @param context context
     * @return MY BESTランキングフォルダの一覧
     */
    private static List<FolderInfoDto> getFolderListMyBest(String tableName, String cardId,
        String musicDifficultyType, Context context, AplSettingDto aplSettingDto) {

        MusicInfoDto musicInfoDto = new MusicInfoDto();
        musicInfoDto.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
        musicInfoDto.getScoreDto().cardId = cardId;

        ScoreDao scoreDao = new ScoreDao(context);
        // The app settings are passed to the DAO along with the filter; no grouping key is read,
        // since the MYBEST branch uses a fixed key.
        SQLiteCursor csr = scoreDao.findFolderListMyBest(tableName, musicInfoDto, aplSettingDto);

        List<FolderInfoDto> folderInfoDtoList = new ArrayList<FolderInfoDto>();

        while (csr.moveToNext()) {
            FolderInfoDto folderInfoDto = new FolderInfoDto();
            folderInfoDto.musicDifficultyType
                = csr.getString(csr.getColumnIndex("MUSIC_DIFFICULTY_TYPE"));
            folderInfoDto.clearLamp = csr.getString(csr.getColumnIndex("CLEAR_LAMP"));
            folderInfoDto.count = csr.getInt(csr.getColumnIndex("MUSIC_COUNT"));
            folderInfoDtoList.add(folderInfoDto);
        }
        csr.close();

        return folderInfoDtoList;
    }

    /**
     * MISS WORSTランキングフォルダの一覧を取得する.
     *
     * @param tableName テーブル名
     * @param cardId カードID
     * @param musicDifficultyType SPorDP
     * @param context context
     * @return MISS WORSTランキングフォルダの一覧
     */
    private static List<FolderInfoDto> getFolderListMissWorst(String tableName, String cardId,
            String musicDifficultyType, Context context, AplSettingDto aplSettingDto) {

        MusicInfoDto musicInfoDto = new MusicInfoDto();
        musicInfoDto.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
        musicInfoDto.getScoreDto().cardId = cardId;

        ScoreDao scoreDao = new ScoreDao(context);
        // As with MY BEST, rows differ only by lamp and count, because the MISSWORST key is fixed.
        SQLiteCursor csr = scoreDao.findFolderListMissWorst(tableName, musicInfoDto, aplSettingDto);

        List<FolderInfoDto> folderInfoDtoList = new ArrayList<FolderInfoDto>();

        while (csr.moveToNext()) {
            FolderInfoDto folderInfoDto = new FolderInfoDto();
            folderInfoDto.musicDifficultyType
                    = csr.getString(csr.getColumnIndex("MUSIC_DIFFICULTY_TYPE"));
            folderInfoDto.clearLamp = csr.getString(csr.getColumnIndex("CLEAR_LAMP"));
            folderInfoDto.count = csr.getInt(csr.getColumnIndex("MUSIC_COUNT"));
            folderInfoDtoList.add(folderInfoDto);
        }
        csr.close();

        return folderInfoDtoList;
    }

    /**
     * ボスフォルダーの一覧を取得する.
     *
     * @param tableName テーブル名
     * @param cardId カードID
     * @param musicDifficultyType SPorDP
     * @param context context
     * @return ボスフォルダーの一覧
     */
    private static List<FolderInfoDto> getFolderListLeggendaria(String tableName, String cardId,
                                                               String musicDifficultyType, Context context) {

        MusicInfoDto musicInfoDto = new MusicInfoDto();
        musicInfoDto.getMusicDetailDto().musicDifficultyType = musicDifficultyType;
        musicInfoDto.getScoreDto().cardId = cardId;

        ScoreDao scoreDao = new ScoreDao(context);
        // Rows are summed under the fixed LEGGENDARIA key whatever their VERSION_ID.
        SQLiteCursor csr = scoreDao.findFolderListLeggendaria(tableName, musicInfoDto);

        List<FolderInfoDto> folderInfoDtoList = new ArrayList<FolderInfoDto>();

        while (csr.moveToNext()) {
            FolderInfoDto folderInfoDto = new FolderInfoDto();
            folderInfoDto.versionId = csr.getString(csr.getColumnIndex("VERSION_ID"));
            folderInfoDto.musicDifficultyType
                    = csr.getString(csr.getColumnIndex("MUSIC_DIFFICULTY_TYPE"));
            folderInfoDto.clearLamp = csr.getString(csr.getColumnIndex("CLEAR_LAMP"));
            folderInfoDto.count = csr.getInt(csr.getColumnIndex("MUSIC_COUNT"));
            folderInfoDtoList.add(folderInfoDto);
        }
        csr.close();

        return folderInfoDtoList;
    }

    /** →CP START */
    /**
     * 比較用のWINフォルダの一覧を取得する.
     *
     * @param rivalList ライバル一覧
     * @param musicDifficultyType SPorDP
     * @param context context
     * @return 比較用のWINフォルダの一覧
     */
    private static List<FolderInfoDto> getFolderListRivalExScoreWin(List<CardUserDto> rivalList,
        String musicDifficultyType, Context context) {
        // Unlike the score getters, no card id is set; the rival list passed to the DAO decides
        // whose results come back.
        MusicInfoDto musicInfoDto = new MusicInfoDto();
        musicInfoDto.getMusicDetailDto().musicDifficultyType = musicDifficultyType;

        ScoreRivalCompareDao scoreRivalCompareDao = new ScoreRivalCompareDao(context);
        // Logs the row count before the cursor is handed over, so it is still open.
        SQLiteCursor csr = scoreRivalCompareDao.findFolderListExScoreWin(musicInfoDto, rivalList);
        Log.d(FolderListUtil.class.getSimpleName(), "findFolderListExScoreWin result count="
            + csr.getCount());

        // Mapping and closing the cursor are done by the shared helper.
        return getFolderListCompareDbResult(csr);
    }

    /**
     * 比較用のLOSEフォルダの一覧を取得する.
     *
     * @param rivalList ライバル一覧
     * @param musicDifficultyType SPorDP
     * @param context context
     * @return 比較用のLOSEフォルダの一覧
     */
    private static List<FolderInfoDto> getFolderListRivalExScoreLose(List<CardUserDto> rivalList,
        String musicDifficultyType, Context context) {
        MusicInfoDto musicInfoDto = new MusicInfoDto();
        musicInfoDto.getMusicDetailDto().musicDifficultyType = musicDifficultyType;

        ScoreRivalCompareDao scoreRivalCompareDao = new ScoreRivalCompareDao(context);
        // Same flow as the WIN lookup, only the DAO query differs.
        SQLiteCursor csr = scoreRivalCompareDao.findFolderListExScoreLose(musicInfoDto, rivalList);
        Log.d(FolderListUtil.class.getSimpleName(), "findFolderListExScoreLose result count="
            + csr.getCount());

        return getFolderListCompareDbResult(csr);
    }

    /**
     * 比較用のMISSWINフォルダの一覧を取得する.
     *
     * @param rivalList ライバル一覧
     * @param musicDifficultyType SPorDP
     * @param context context
     * @return 比較用のMISSWINフォルダの一覧
     */
    private static List<FolderInfoDto> getFolderListRivalMissCountWin(List<CardUserDto> rivalList,
        String musicDifficultyType, Context context) {
        MusicInfoDto musicInfoDto = new MusicInfoDto();
        musicInfoDto.getMusicDetailDto().musicDifficultyType = musicDifficultyType;

        ScoreRivalCompareDao scoreRivalCompareDao = new ScoreRivalCompareDao(context);
        // Same flow as the score lookups, with the miss-count query.
        SQLiteCursor csr = scoreRivalCompareDao.findFolderListMissCountWin(musicInfoDto, rivalList);
        Log.d(FolderListUtil.class.getSimpleName(), "findFolderListMissCountWin result count="
            + csr.getCount());

        return getFolderListCompareDbResult(csr);
    }

    /**
     * 比較用のMISSLOSEフォルダの一覧を取得する.
     *
     * @param rivalList ライバル一覧
     * @param musicDifficultyType SPorDP
     * @param context context
     * @return 比較用のMISSLOSEフォルダの一覧
     */
    private static List<FolderInfoDto> getFolderListRivalMissCountLose(List<CardUserDto> rivalList,
        String musicDifficultyType, Context context) {
        MusicInfoDto musicInfoDto = new MusicInfoDto();
        musicInfoDto.getMusicDetailDto().musicDifficultyType = musicDifficultyType;

        ScoreRivalCompareDao scoreRivalCompareDao = new ScoreRivalCompareDao(context);
        // Same flow again, with the miss-count lose query.
        SQLiteCursor csr
            = scoreRivalCompareDao.findFolderListMissCountLose(musicInfoDto, rivalList);
        Log.d(FolderListUtil.class.getSimpleName(), "findFolderListMissCountLose result count="
            + csr.getCount());

        return getFolderListCompareDbResult(csr);
    }

    /**
     * フォルダの設定に従って一覧を作成する.
     * @param csr 一覧用データ
     * @return フォルダの一覧
     */
    private static List<FolderInfoDto> getFolderListCompareDbResult(SQLiteCursor csr) {
        // Shared by the four compare lookups; each returns the same column set.
        List<FolderInfoDto> folderInfoDtoList = new ArrayList<FolderInfoDto>();

        while (csr.moveToNext()) {
            FolderInfoDto folderInfoDto = new FolderInfoDto();
            folderInfoDto.musicDifficultyType
                = csr.getString(csr.getColumnIndex("MUSIC_DIFFICULTY_TYPE"));
            // CARD_ID becomes the grouping key for these rows in setFolderInfoMap.
            folderInfoDto.cardId = csr.getString(csr.getColumnIndex("CARD_ID"));
            folderInfoDto.clearLamp = csr.getString(csr.getColumnIndex("CLEAR_LAMP"));
            folderInfoDto.count = csr.getInt(csr.getColumnIndex("MUSIC_COUNT"));
            folderInfoDtoList.add(folderInfoDto);
        }
        // Closes the cursor the caller opened, so the caller must not use it afterwards.
        csr.close();

        return folderInfoDtoList;
    }
    /** →CP END */

    /**
     * フォルダクリアランプを設定する.
     * @param folderInfoMap フォルダーのマップ
     * @param folderInfoDto フォルダー
     */
    private static void setFolderClearLamp(Map<String, Integer> folderInfoMap,
        FolderInfoDto folderInfoDto) {

        // Must mirror setFolderInfoMap's group + key + type prefix. For example, group RANKING,
        // key MYBEST, type SP reads the entries summed under RANKINGMYBESTSP.
        String folderKeyPrefix
            = folderInfoDto.folderGroup + folderInfoDto.folderKey + folderInfoDto.musicDifficultyType;

        Integer countNoPlay = folderInfoMap.get(folderKeyPrefix + "NO PLAY");
        Integer countFailed = folderInfoMap.get(folderKeyPrefix + "FAILED");
        Integer countAssistClear = folderInfoMap.get(folderKeyPrefix + "ASSIST CLEAR");
        Integer countEasyClear = folderInfoMap.get(folderKeyPrefix + "EASY CLEAR");
        Integer countClear = folderInfoMap.get(folderKeyPrefix + "CLEAR");
        Integer countHardClear = folderInfoMap.get(folderKeyPrefix + "HARD CLEAR");
        Integer countExHardClear = folderInfoMap.get(folderKeyPrefix + "EX HARD CLEAR");
        Integer countFullCombo = folderInfoMap.get(folderKeyPrefix + "FULL COMBO");
        Integer countTotal = folderInfoMap.get(folderKeyPrefix + KEY_TOTAL);

        System.out.println("folderKeyPrefix(Key)=" + folderKeyPrefix + ". count=" + countTotal);

        // No TOTAL means no row was summed for this prefix, which sends the folder to the NO PLAY,
        // 0 fallback.
        if (countTotal != null) {
            // The first lamp present in the order NO PLAY, FAILED, ASSIST CLEAR, EASY CLEAR,
            // CLEAR, HARD CLEAR, EX HARD CLEAR, FULL COMBO wins. If only other lamp strings were
            // summed, clearLamp keeps whatever value it already had.
            if (countNoPlay != null) {
                folderInfoDto.clearLamp = "NO PLAY";
            } else if (countFailed != null) {
                folderInfoDto.clearLamp = "FAILED";
            } else if (countAssistClear != null) {
                folderInfoDto.clearLamp = "ASSIST CLEAR";
            } else if (countEasyClear != null) {
                folderInfoDto.clearLamp = "EASY CLEAR";
            } else if (countClear != null) {
                folderInfoDto.clearLamp = "CLEAR";
            } else if (countHardClear != null) {
                folderInfoDto.clearLamp = "HARD CLEAR";
            } else if (countExHardClear != null) {
                folderInfoDto.clearLamp = "EX HARD CLEAR";
            } else if (countFullCombo != null) {
                folderInfoDto.clearLamp = "FULL COMBO";
            }
            // The count is the TOTAL across all lamps, not the count of the chosen lamp.
            folderInfoDto.count = countTotal.intValue();
        } else {
            // Written into the cache too, so an empty folder is stored as NO PLAY with count 0.
            folderInfoDto.clearLamp = "NO PLAY";
            folderInfoDto.count = 0;
        }
    }
}
