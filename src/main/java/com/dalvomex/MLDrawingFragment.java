/*
 * Shows an image loaded from a file path on a paint view, lets the user draw on it and sends the
 * result to the host activity as JPEG bytes. onViewCreated runs the setup steps in a fixed order:
 * decode the image, bind views, create the paint view, then build the color palette and wire the
 * brush button. The pen and color buttons share one sliding panel, showing either brush-size
 * swatches or color swatches. On the send menu item the paint view's drawing cache is compressed
 * and handed to the activity through SendAttachmentCallback.
 */
package com.dalvomex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.dalvomex.utils.BitmapUtils;
import com.dalvomex.utils.ResourcesUtils;
import com.dalvomex.utils.ViewSelectedObserver;
import com.dalvomex.views.PaintImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 作图模块<br>
 * 
 * 加载本地图片,模拟画笔，橡皮擦，颜色选择器<br>
 * 
 * 画板{@link PaintImageView}加载图片，放在一个FrameLayout之内
 */
public class MLDrawingFragment extends Fragment {

	/**
	 * Argument key under which newInstance stores the image path and onCreate reads it back.
	 */
	public static final String EXTRA_PATH = "path";

	/**
	 * Path of the image being edited; it is decoded in onViewCreated and its file name is used as
	 * the attachment name on send. It stays null when the fragment has no arguments.
	 */
	private String path;

	private Bitmap image;

	private FrameLayout container;

	PaintImageView paintView;

	private ImageButton penButton;

	/**
	 * Disabled until the paint view reports drawing, and disabled again once an undo leaves
	 * nothing drawn.
	 */
	ImageButton rubberButton;

	ImageButton colorButton;

	/**
	 * 选色界面：包括笔刷大小选择
	 * 
	 * @see {@link #palletScrollView},{@link #palletContainer},
	 *      {@link #brushContainer}
	 */
	LinearLayout palletScrollView;

	LinearLayout palletContainer, brushContainer;

	/**
	 * Each groups its swatches, so that notifySelected can be called on the one just picked;
	 * brushObserver is cleared and refilled every time the brush panel is rebuilt.
	 */
	ViewSelectedObserver colorObserver, brushObserver;

	/**
	 * The host activity cast in onAttach and set to null in onDetach, so sending only works while
	 * the fragment is attached.
	 */
	private SendAttachmentCallback attachmentCallback;

	public interface SendAttachmentCallback {
		/**
		 * name is the source file's name and data is the JPEG-compressed drawing.
		 */
		void onAttachmentSend(String name, byte[] data);
	}

	/**
	 * Set in onCreateView; every setup step and click handler uses it as the context, so they must
	 * run after that call.
	 */
	MLActivity activity;

	/**
	 * Created in onCreateView and used by onCreateOptionsMenu to add the send item.
	 */
	private MLActionProvider actionProvider;

	/**
	 * Needs image and container to be set already, which is why onViewCreated calls it after
	 * decoding and bindViews.
	 */
	private void setupPaintView() {
		paintView = new PaintImageView(activity);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		paintView.setLayoutParams(params);
		paintView.setImageBitmap(image);
		paintView.setScaleType(ScaleType.FIT_CENTER);
		// Enabled so that onOptionsItemSelected can read the rendered drawing with
		// getDrawingCache.
		paintView.setDrawingCacheEnabled(true);
		container.addView(paintView);
		// The first stroke enables the rubber button; later strokes find it already enabled and
		// change nothing.
		paintView.setOnDrawingCallback(new PaintImageView.DrawingCallback() {
			@Override
			public void onDrawing() {
				if (!rubberButton.isEnabled()) {
					rubberButton.setEnabled(true);
				}
			}
		});
	}

	/**
	 * Looks views up by resource name rather than by generated id.
	 */
	private void bindViews(View root) {
		container = (FrameLayout) ResourcesUtils.find(root, "ml_drawing_container");
		penButton = (ImageButton) ResourcesUtils.find(root, "ml_btnPen");
		rubberButton = (ImageButton) ResourcesUtils.find(root, "ml_btnRubber");
		colorButton = (ImageButton) ResourcesUtils.find(root, "ml_btnColorSelector");
		palletScrollView = (LinearLayout) ResourcesUtils.find(root, "ml_pallet_scrollView");
		palletContainer = (LinearLayout) ResourcesUtils.find(root, "ml_pallet_container");
		brushContainer = (LinearLayout) ResourcesUtils.find(root, "ml_brush_container");
		// The whole panel starts hidden, and the rubber starts disabled because nothing has been
		// drawn yet.
		palletScrollView.setVisibility(View.GONE);
		brushContainer.setVisibility(View.GONE);
		palletContainer.setVisibility(View.GONE);
		rubberButton.setEnabled(false);
	}

	/**
	 * Builds one swatch per entry of the palette array, makes the first one the default and
	 * selected color, and gives each swatch a click handler that sets the paint color, the color
	 * button's icon and the selection.
	 */
	private void setupColorPalette() {
		colorObserver = new ViewSelectedObserver();
		// -1 until the first palette color has been taken as default
		int defaultColor = -1;
		String[] palette = activity.getResources()
				.getStringArray(ResourcesUtils.array("ml_hc_palette"));
		for (String color : palette) {
			final int parseColor = Color.parseColor(color);
			// Passing palletContainer with attachToRoot false gives the swatch that parent's
			// layout params without adding it; addView below adds it once.
			final ImageView iv = (ImageView) LayoutInflater.from(activity).inflate(
					ResourcesUtils.layout("ml_hc_drawing_pallet_item"), palletContainer,
					false);
			iv.setImageDrawable(new ColorDrawable(parseColor));
			palletContainer.addView(iv);
			colorObserver.register(iv);
			if (defaultColor == -1) {
				colorObserver.notifySelected(iv);
				defaultColor = parseColor;
			}
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					paintView.setColor(parseColor);
					colorButton.setImageDrawable(new ColorDrawable(parseColor));
					colorObserver.notifySelected(v);
				}
			});
		}
		// Runs after the loop, so the default is applied once; with an empty palette the fallback
		// -1 (opaque white as an ARGB int) is applied.
		paintView.setColor(defaultColor);
		colorButton.setImageDrawable(new ColorDrawable(defaultColor));
	}

	/**
	 * The pen button toggles the shared panel and, whenever the panel ends up showing brushes,
	 * rebuilds the size swatches in the current paint color.
	 */
	private void setupBrushButton() {
		brushObserver = new ViewSelectedObserver();
		penButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation animSI = AnimationUtils.loadAnimation(activity,
						ResourcesUtils.anim("ml_hc_slide_in_bottom"));
				Animation animSO = AnimationUtils.loadAnimation(activity,
						ResourcesUtils.anim("ml_hc_slide_out_top"));
				// Panel open on brushes: slide it out and hide everything. Panel open on colors:
				// switch to brushes. Panel closed: slide it in showing brushes. Only the first
				// case returns before the rebuild.
				if (palletScrollView.getVisibility() == View.VISIBLE) {
					if (brushContainer.getVisibility() == View.VISIBLE) {
						palletScrollView.startAnimation(animSO);
						brushContainer.setVisibility(View.GONE);
						palletScrollView.setVisibility(View.GONE);
						palletContainer.setVisibility(View.GONE);
						return;
					} else {
						brushContainer.startAnimation(animSI);
						brushContainer.setVisibility(View.VISIBLE);
						palletContainer.clearAnimation();
						palletContainer.setVisibility(View.GONE);
					}
				} else {
					palletScrollView.startAnimation(animSI);
					brushContainer.setVisibility(View.VISIBLE);
					palletScrollView.setVisibility(View.VISIBLE);
					palletContainer.setVisibility(View.GONE);
				}
				// Old swatches and their registrations are dropped first, so swatches do not pile
				// up each time the panel opens.
				brushObserver.unRegisterAll();
				int size = ResourcesUtils.dimen("ml_hc_pallet_item_size");
				int defaultSize = ResourcesUtils.dimen("ml_hc_default_brush_size");
				brushContainer.removeAllViews();
				for (int i = -2; i < 3; i++) {
					ImageView iv = (ImageView) LayoutInflater.from(activity).inflate(
							ResourcesUtils.layout("ml_hc_drawing_pallet_item"),
							palletContainer, false);
					brushContainer.addView(iv);
					// i runs from -2 to 2, so the factors are about 0.4, 0.7, 1, 1.3 and 1.6 times
					// the default, cut down to an int; at i = 0 the size is exactly defaultSize.
					final int brushSize = (int) (defaultSize * (1f + 0.3f * i));
					Bitmap bitmap = Bitmap.createBitmap(size, size, Config.ARGB_4444);
					Paint paint = new Paint();
					paint.setColor(paintView.getColor());
					paint.setStyle(Style.FILL);
					paint.setStrokeWidth(brushSize);
					paint.setAntiAlias(true);
					Canvas canvas = new Canvas(bitmap);
					// The size is drawn as the radius of a filled circle centered in a
					// size-by-size bitmap, in the current paint color.
					canvas.drawCircle(size / 2, size / 2, brushSize, paint);
					iv.setImageBitmap(bitmap);
					brushObserver.register(iv);
					// Only an exact int match is marked, so the swatch the user last picked is
					// marked again on the next rebuild.
					if (brushSize == paintView.getBrushSize()) {
						brushObserver.notifySelected(iv);
					}
					iv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							paintView.setBrushSize(brushSize);
							brushObserver.notifySelected(v);
						}
					});
				}
			}
		});
	}

	/**
	 * Puts the path in the arguments bundle, which the framework keeps when it recreates the
	 * fragment.
	 */
	public static MLDrawingFragment newInstance(String path) {
		MLDrawingFragment fragment = new MLDrawingFragment();
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_PATH, path);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host does not implement SendAttachmentCallback.
		this.attachmentCallback = (SendAttachmentCallback) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onCreateOptionsMenu and onOptionsItemSelected to be called at all.
		setHasOptionsMenu(true);
		Bundle arguments = getArguments();
		if (arguments != null) {
			path = arguments.getString(EXTRA_PATH);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		actionProvider.provideMenu(inflater, menu).provideSend();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (MLActivity) getActivity();
		actionProvider = new MLActionProvider(activity);
		return inflater.inflate(ResourcesUtils.layout("ml_hc_fragment_drawing"), container, false);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the detached fragment does not keep a reference to the activity.
		this.attachmentCallback = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			activity.finish();
		} else {
			// Every item other than home is treated as send: the visible drawing is compressed as
			// JPEG at quality 100.
			Bitmap bitmap = paintView.getDrawingCache();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(CompressFormat.JPEG, 100, stream);
			byte[] bytes = stream.toByteArray();
			// Only the last path segment is sent; for "dir/photo.png" the name is "photo.png",
			// even though the bytes are JPEG.
			File file = new File(path);
			attachmentCallback.onAttachmentSend(file.getName(), bytes);
		}
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The order matters: setupPaintView needs image and container, and the palette and brush
		// setup both use paintView.
		image = BitmapUtils.decodeFile(activity, path);
		bindViews(view);
		setupPaintView();
		setupColorPalette();
		setupBrushButton();

		rubberButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Undoes on the paint view, then disables the button once isDrawed reports nothing
				// left.
				paintView.cancel();
				if (!paintView.isDrawed()) {
					rubberButton.setEnabled(false);
				}
			}
		});
		colorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation animSI = AnimationUtils.loadAnimation(activity,
						ResourcesUtils.anim("ml_hc_slide_in_bottom"));
				Animation animSO = AnimationUtils.loadAnimation(activity,
						ResourcesUtils.anim("ml_hc_slide_out_bottom"));
				// Mirrors the pen button: panel open on colors hides everything, panel open on
				// brushes switches to colors, and a closed panel opens showing colors.
				if (palletScrollView.getVisibility() == View.VISIBLE) {
					if (palletContainer.getVisibility() == View.VISIBLE) {
						palletScrollView.startAnimation(animSO);
						brushContainer.setVisibility(View.GONE);
						palletScrollView.setVisibility(View.GONE);
						palletContainer.setVisibility(View.GONE);
					} else {
						palletContainer.startAnimation(animSI);
						palletContainer.setVisibility(View.VISIBLE);
						brushContainer.clearAnimation();
						brushContainer.setVisibility(View.GONE);
					}
				} else {
					palletScrollView.startAnimation(animSI);
					brushContainer.setVisibility(View.GONE);
					palletScrollView.setVisibility(View.VISIBLE);
					palletContainer.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
