/*
 * Holds the note total and level for one music id and difficulty type; totalNotes starts at 0.
 */
package jalbenix.db.dto;

public class MusicDetailDto
{
    public String musicId             ;
    public String musicDifficultyType ;

    //フィールド
    public int    totalNotes          ;
    public String musicDifficultyLevel;

}
