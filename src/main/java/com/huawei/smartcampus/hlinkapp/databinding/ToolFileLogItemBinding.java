/*
 * Declares the typed handle for a log-file list item. It holds the eight views it exposes, three
 * bindable values (a log report, a size string and a click listener), and static factories that
 * inflate or bind the tool_file_log_item layout. The setters are abstract and left to the subclass
 * that tracks changes; the getters just return the stored fields. Each factory that takes no
 * binding component forwards to its companion, passing DataBindingUtil's default component, and
 * then casts the result to this type.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.huawei.smartcampus.core.data.LogReport;
import com.huawei.smartcampus.hlinkapp.R;
import com.huawei.smartcampus.hlinkapp.tools.ui.adapter.LogListClickListener;

public abstract class ToolFileLogItemBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * Written by the subclass setters; these fields are protected so that subclass can read them
	 * while binding and when the item is tapped.
	 */
	@Bindable
	protected LogReport mLog;
	@Bindable
	protected String mFilesize;
	@Bindable
	protected LogListClickListener mClickListener;
	@NonNull
	public final android.widget.ImageView fileImage;
	@NonNull
	public final android.widget.LinearLayout logFileinfo;
	@NonNull
	public final android.widget.TextView logFilename;
	@NonNull
	public final android.widget.TextView logFilesize;
	@NonNull
	public final android.widget.TextView logFiletime;
	@NonNull
	public final androidx.cardview.widget.CardView logView;
	@NonNull
	public final android.widget.RelativeLayout selected;
	@NonNull
	public final android.widget.ImageView selectedStat;

	/**
	 * Keeps the views the subclass has already located and cast in final fields; no view lookup
	 * happens here, and _localFieldCount goes straight to the base class.
	 */
	protected ToolFileLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView fileImage, android.widget.LinearLayout logFileinfo, android.widget.TextView logFilename, android.widget.TextView logFilesize, android.widget.TextView logFiletime, androidx.cardview.widget.CardView logView, android.widget.RelativeLayout selected, android.widget.ImageView selectedStat) {
		super(_bindingComponent, _root, _localFieldCount);
		this.fileImage = fileImage;
		this.logFileinfo = logFileinfo;
		this.logFilename = logFilename;
		this.logFilesize = logFilesize;
		this.logFiletime = logFiletime;
		this.logView = logView;
		this.selected = selected;
		this.selectedStat = selectedStat;
	}

	public abstract void setLog(@Nullable LogReport Log);
	public LogReport getLog() {
		return mLog;
	}

	public abstract void setFilesize(@Nullable String Filesize);
	public String getFilesize() {
		return mFilesize;
	}

	public abstract void setClickListener(@Nullable LogListClickListener ClickListener);
	public LogListClickListener getClickListener() {
		return mClickListener;
	}

	/**
	 * Passes the parent and attach flag through; with attachToRoot true the inflated root is added
	 * to root.
	 */
	@NonNull
	public static ToolFileLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ToolFileLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (ToolFileLogItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.tool_file_log_item, root, attachToRoot, bindingComponent);
	}
	/**
	 * Inflates with a null parent and never attaches, so the caller must add the returned root
	 * view itself.
	 */
	@NonNull
	public static ToolFileLogItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ToolFileLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		return (ToolFileLogItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.tool_file_log_item, null, false, bindingComponent);
	}
	/**
	 * Wraps a view already inflated from this layout instead of inflating a new one.
	 */
	@NonNull
	public static ToolFileLogItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ToolFileLogItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		return (ToolFileLogItemBinding)bind(bindingComponent, view, R.layout.tool_file_log_item);
	}
}
