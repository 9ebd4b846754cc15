/*
 * Turns FolderInfoDto items into folder list rows. Each row shows the folder's name and, depending
 * on the user's settings, a clear lamp image (optionally animated) and a count. addAll and add
 * also mirror the items into folderInfoList, which getView does not read. updateImageView lets a
 * caller swap only the lamp image on an existing row view.
 */
package jalbenix.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jalbenix.activity.R;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.FolderInfoDto;
import jalbenix.util.ViewUtil;

/**
 *
 * for FolderList
 *
 */
public class FolderListAdapter extends ArrayAdapter<FolderInfoDto> {

	/**
	 * Adapter that draws folder rows from the ArrayAdapter's items.
	 */
	private LayoutInflater inflater;

	/**
	 * Starts empty. addAll with a List replaces it with the caller's own List, so a later add also
	 * appends to that caller's list.
	 */
	private List<FolderInfoDto> folderInfoList = new ArrayList<FolderInfoDto>();

	private AplSettingDto aplSettingDto;

	public FolderListAdapter(Context context, int resource,
			int textViewResourceId, AplSettingDto aplSettingDto) {
		super(context, resource, textViewResourceId);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.aplSettingDto = aplSettingDto;
	}

	public void addAll(Collection<? extends FolderInfoDto> collection) {
		super.addAll(collection);
		if (collection instanceof List<?>) {
			// The caller's List is kept by reference; a non-List collection leaves the old list in
			// place.
			this.folderInfoList = (List<FolderInfoDto>) collection;
		}
	}

	@Override
	public void add(FolderInfoDto object) {
		super.add(object);
		// Both lists get the element.
		folderInfoList.add(object);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so layout params on the row's XML root are not applied
			// against the ListView.
			convertView = inflater.inflate(R.layout.layout_folderlist, null);
		}

		// Reads the ArrayAdapter's own items, so the row always matches the adapter's count.
		FolderInfoDto folderInfoDto = getItem(position);
		TextView textViewName = (TextView) convertView
				.findViewById(R.id.textView_name_fldlist);
		textViewName.setText(folderInfoDto.folderName);

		// A null folderMusicCountFlag also differs from "0", so the lamp and count are drawn. For
		// "0", the lamp and count views are left as the layout or a recycled row had them.
		if (!"0".equals(aplSettingDto.folderMusicCountFlag)) {
			// 楽曲グループのスコア表示モードが「しない」以外である場合は
			// クリアランプを表示する
			ImageView imageViewClearlamp = (ImageView) convertView
					.findViewById(R.id.imageView_clearlamp_fldlist);
			int clearLampDrawable = ViewUtil.getClearLampDrawable(
					folderInfoDto.clearLamp, folderInfoDto.musicDifficultyType);
			imageViewClearlamp.setBackgroundResource(clearLampDrawable);

			if ("1".equals(aplSettingDto.clearLampAnimationFlag)) {
				// スコア表示モードの表示するクリアランプ情報がが「アニメーションで表示」の場合
				// クリアランプ表示をアニメーションさせる
				AnimationDrawable frameAnimation = (AnimationDrawable) imageViewClearlamp
						.getBackground();
				// The cast needs the resource chosen by ViewUtil to be an animation drawable.
				// Starting it runs the lamp's frames while the row is on screen.
				frameAnimation.start();
			}

			TextView textViewCount = (TextView) convertView
					.findViewById(R.id.textView_count_fldlist);
			// String.valueOf turns count into text whatever its type, which keeps setText away
			// from its int overload that treats a number as a string resource ID.
			textViewCount.setText(String.valueOf(folderInfoDto.count));
		}
		return convertView;
	}

	/**
	 * ImageViewのみ更新する。
	 * @param position
	 * @param convertView
	 * @param clearLampDrawable
	 */
	public void updateImageView(int position, View convertView, int clearLampDrawable) {
		// Sets only the lamp background: the name and count stay as they are, and no animation is
		// started.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_folderlist, null);
		}

		ImageView imageViewClearlamp = (ImageView) convertView.findViewById(R.id.imageView_clearlamp_fldlist);
		imageViewClearlamp.setBackgroundResource(clearLampDrawable);
	}
}
