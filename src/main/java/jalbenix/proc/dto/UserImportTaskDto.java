package jalbenix.proc.dto;

/**
 * ユーザースコア取込用情報
 */
public class UserImportTaskDto extends ScoreImportTaskDto {

}
