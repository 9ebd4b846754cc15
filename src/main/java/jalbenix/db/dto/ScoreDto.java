/*
 * Holds one score record's key (card id, difficulty type and last update) and its results, such as
 * clear lamp, DJ level, EX score and hit and miss counts, as public fields. The no-argument
 * constructor leaves every field null or 0, and the three-argument one fills only the key fields.
 */
package jalbenix.db.dto;

public class ScoreDto {
    /** カードID. */
    public String cardId                ;
    /** 難易度種別. */
    public String musicDifficultyType   ;
    /** 最終更新日時. */
    public long   lastUpdate            ;

    /** バージョンID. */
    public String versionId             ;
    /** 楽曲ID. */
    public String musicId               ;
    /** クリアランプ. */
    public String clearLamp             ;
    /** クリアランプ ソート用. */
    public String clearLampSort         ;
    /** DJレベル. */
    public String djLevel               ;
    /** スコア. */
    public int    exScore               ;
    /** GREAT数. */
    public int    great                 ;
    /** MISS数. */
    public int    missCount             ;
    /** Pグレート数. */
    public int    pGreat                ;
    /** プレー回数. */
    public int    playCont              ;

    public ScoreDto(){
        super();
    }

    /**
     * date goes into lastUpdate; versionId, musicId and every result field keep their null or 0
     * defaults.
     */
    public ScoreDto(String cardId , String musicDifficultyType , long date){
        super();
        this.cardId               = cardId               ;
        this.musicDifficultyType  = musicDifficultyType  ;
        this.lastUpdate           = date                 ;
    }
}
