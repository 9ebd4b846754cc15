/*
 * Holds a setting id and five BigDecimal miss borders, one for each clear level from easy up to
 * full combo, each null until set.
 */
package jalbenix.db.dto;

import java.math.BigDecimal;

public class ScoreSettingDto {
    public String  settingId                ;
    //フィールド
    public BigDecimal missBorderEasy        ;
    public BigDecimal missBorderClear       ;
    public BigDecimal missBorderHard        ;
    public BigDecimal missBorderExHard      ;
    public BigDecimal missBorderFullCombo   ;


}
