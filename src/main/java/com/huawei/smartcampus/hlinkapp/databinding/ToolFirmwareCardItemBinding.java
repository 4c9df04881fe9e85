/*
 * Declares the typed handle for a firmware list item. It holds nine exposed views, three bindable
 * values (a firmware record, a size string and a click listener), and static factories that
 * inflate or bind the tool_firmware_card_item layout. The view fields reuse cert-prefixed names
 * for the firmware's name, size and time text. The setters are abstract and implemented by the
 * subclass that tracks changes, and the getters return the stored fields. Factories without a
 * binding component forward to their companions, passing DataBindingUtil's default component.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.huawei.smartcampus.core.data.DdcFirmware;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.FileListFirmwareClickListener;

public abstract class ToolFirmwareCardItemBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * Written by the subclass setters and read by that subclass while binding and when the card is
	 * tapped.
	 */
	@Bindable
	protected DdcFirmware mFirmware;
	@Bindable
	protected String mFilesize;
	@Bindable
	protected FileListFirmwareClickListener mClickListener;
	@NonNull
	public final androidx.cardview.widget.CardView cardView;
	@NonNull
	public final android.widget.LinearLayout certFileinfo;
	@NonNull
	public final android.widget.TextView certFilename;
	@NonNull
	public final android.widget.TextView certFilesize;
	@NonNull
	public final android.widget.TextView certFiletime;
	@NonNull
	public final android.widget.ImageView fileImage;
	@NonNull
	public final android.widget.RelativeLayout selected;
	@NonNull
	public final android.widget.ImageView selectedRadio;
	@NonNull
	public final android.widget.ImageView selectedStat;

	/**
	 * Holds views that the subclass has already located and cast; nothing is looked up here, and
	 * _localFieldCount goes straight to the base class.
	 */
	protected ToolFirmwareCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView, android.widget.LinearLayout certFileinfo, android.widget.TextView certFilename, android.widget.TextView certFilesize, android.widget.TextView certFiletime, android.widget.ImageView fileImage, android.widget.RelativeLayout selected, android.widget.ImageView selectedRadio, android.widget.ImageView selectedStat) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
		this.certFileinfo = certFileinfo;
		this.certFilename = certFilename;
		this.certFilesize = certFilesize;
		this.certFiletime = certFiletime;
		this.fileImage = fileImage;
		this.selected = selected;
		this.selectedRadio = selectedRadio;
		this.selectedStat = selectedStat;
	}

	public abstract void setFirmware(@Nullable DdcFirmware Firmware);
	public DdcFirmware getFirmware() {
		return mFirmware;
	}

	public abstract void setFilesize(@Nullable String Filesize);
	public String getFilesize() {
		return mFilesize;
	}

	public abstract void setClickListener(@Nullable FileListFirmwareClickListener ClickListener);
	public FileListFirmwareClickListener getClickListener() {
		return mClickListener;
	}

	/**
	 * Passes the parent and attach flag through; with attachToRoot true the inflated root is added
	 * to root.
	 */
	@NonNull
	public static ToolFirmwareCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ToolFirmwareCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (ToolFirmwareCardItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.tool_firmware_card_item, root, attachToRoot, bindingComponent);
	}
	/**
	 * Uses a null parent and never attaches, so the caller places the returned root view itself.
	 */
	@NonNull
	public static ToolFirmwareCardItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ToolFirmwareCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		return (ToolFirmwareCardItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.tool_firmware_card_item, null, false, bindingComponent);
	}
	/**
	 * Wraps an existing view of this layout instead of inflating a new one.
	 */
	@NonNull
	public static ToolFirmwareCardItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ToolFirmwareCardItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		return (ToolFirmwareCardItemBinding)bind(bindingComponent, view, R.layout.tool_firmware_card_item);
	}
}
