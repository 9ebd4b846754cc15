/*
 * Bundles a MusicDto, MusicDetailDto, ScoreDto and CardUserDto for one song entry behind getters
 * and setters. The constructor fills each slot with a new empty object, so every getter returns
 * non-null until a setter is handed null.
 */
package jalbenix.db.dto;

public class MusicInfoDto
{
    /** 情報_楽曲Dto. */
    private MusicDto       musicDto      ;
    public  MusicDto       getMusicDto()                {return musicDto            ;}
    /**
     * Stores the reference it is given, not a copy, so later changes to the passed object show
     * through this holder.
     */
    public  void           setMusicDto(MusicDto       musicDto) {this.musicDto       = musicDto;}

    /** 楽曲ステータスDto. */
    private MusicDetailDto musicDetailDto;
    public  MusicDetailDto getMusicDetailDto()                {return musicDetailDto            ;}
    public  void           setMusicDetailDto(MusicDetailDto musicDetailDto) {this.musicDetailDto       = musicDetailDto;}

    /** スコアDto. */
    private ScoreDto       scoreDto      ;
    public  ScoreDto       getScoreDto()               {return scoreDto            ;}
    public  void           setScoreDto(ScoreDto        scoreDto)  {this.scoreDto       = scoreDto;}

    /** カードユーザDto. */
    private CardUserDto    cardUserDto   ;
    public  CardUserDto    getCardUserDto()               {return cardUserDto            ;}
    public  void           setCardUserDto(CardUserDto   cardUserDto)  {this.cardUserDto       = cardUserDto;}

    /**
     * Each instance gets its own fresh objects, so two MusicInfoDto instances share parts only
     * when a setter hands both the same object.
     */
    public MusicInfoDto(){
        this.setMusicDto(new MusicDto())            ;
        this.setMusicDetailDto(new MusicDetailDto());
        this.setScoreDto(new ScoreDto())            ;
        this.setCardUserDto(new CardUserDto())      ;
    }
}
