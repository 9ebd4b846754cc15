/*
 * Extends ScoreDto with a logNo counter that starts at 0; both constructors pass straight to
 * ScoreDto's matching ones.
 */
package jalbenix.db.dto;

public class ScoreLogDto extends ScoreDto {

    /** スコアログNO. */
    public int logNo = 0;

    public ScoreLogDto() {
        super();
    }

    public ScoreLogDto(String cardId , String musicDifficultyType , long date){
        super(cardId,musicDifficultyType,date);
    }
}
