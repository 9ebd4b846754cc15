package jalbenix.animation;

/**
 * クリアランプのResourceを取得するインターフェース。
 * アニメーションさせる場合はこのインターフェースを実装する。
 *
 */
public interface ClearLampSourceBase {

	/**
	 * クリアランプのリソースIDを取得する。
	 * @return リソースID
	 */
	int getNextDrawable();
}
