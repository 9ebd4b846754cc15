package jalbenix.constant;

/**
 * 難易度種別
 *
 */
public class DifficultyType {
	/** NORMAL */
	public static String NORMAL = "NORMAL";
	/** HYPER */
	public static String HYPER = "HYPER";
	/** ANOTHER */
	public static String ANOTHER = "ANOTHER";
}
