/*
 * Builds an avatar editing screen: a grid of avatar templates, a doodle canvas drawn over the
 * chosen template bitmap, brush and eraser tools, pen colour and size controls, and a save action.
 * Picking a template loads its drawable resource with Glide and rebuilds a CustomDoodleView inside
 * fl_container. The canvas reports undo and redo availability back through DoodleListener, and
 * those two flags decide whether saving is allowed and whether a template switch needs
 * confirmation. Saving and confirmed switches both go through saveAction and handleSave, which
 * defers the work with a post. The brush and eraser tabs toggle each other off, and the canvas's
 * ready callback reapplies whichever tool, size and colour are current.
 */
package tai.mengzhu.circle.activty;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.i;
import cn.hzw.doodle.o;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.MediaUtils;
import com.quexin.pickmedialib.utils.permission.PermissionUtils;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.BaseCheckPositionAdapter;
import tai.mengzhu.circle.adapter.ColorAdapter1;
import tai.mengzhu.circle.adapter.ModelAdapter;
import tai.mengzhu.circle.data.ResourceCatalog;
import tai.mengzhu.circle.view.ColorPickerDialog;
import tai.mengzhu.circle.view.CustomDoodleView;

/**
 * Acts as the DoodleListener of every canvas it creates, so the undo and redo flags always
 * describe the canvas currently shown.
 */
public final class TxActivity extends AdActivity implements CustomDoodleView.DoodleListener {

    /**
     * Index into ResourceCatalog.getAvatarIds() of the loaded template, with -1 treated as no
     * template by the save and tool guards. It starts at 0, so initViews loads the first template
     * straight away.
     */
    private int templateIndex;
    /**
     * Template picked while a drawing exists; it is copied into templateIndex only when the switch
     * dialog is confirmed.
     */
    private int pendingTemplate = -1;

    /**
     * Replaced by a new view on every template load and null until the first bitmap arrives, which
     * is why each use checks for null.
     */
    private CustomDoodleView doodleView;

    private ModelAdapter modelAdapter;

    /**
     * Current pen colour, shared by the picker dialog, the preset grid and the canvas ready
     * callback, so a new canvas keeps the colour last chosen.
     */
    private int penColor = Color.BLACK;
    /**
     * Set by the canvas through setCanUndo and setCanRedo; either flag being true is read as there
     * being unsaved drawing.
     */
    private boolean _canUndo;
    private boolean _canRedo;
    /**
     * Pending deferred action read by handleSave: 1 saves, 2 asks to switch template, -1 means
     * nothing pending.
     */
    private int saveAction = -1;
    /**
     * Lazily created cache from view id to view, used by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    /**
     * The layout comes from a different R class than the view ids, so both must stay in step.
     */
    @Override
    protected int getLayoutId() {
        return com.bedgb.dfnhg.sfhga.R.layout.activity_tx;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) _$_findCachedViewById(R.id.topbar)).setTitle("头像制作");
        ((QMUITopBarLayout) _$_findCachedViewById(R.id.topbar)).addLeftImageButton(com.bedgb.dfnhg.sfhga.R.mipmap.icon_back_white, com.bedgb.dfnhg.sfhga.R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TxActivity.this.finish();
            }
        });

        ((QMUITopBarLayout) _$_findCachedViewById(R.id.topbar)).addRightTextButton("保存", com.bedgb.dfnhg.sfhga.R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Refuses to save until a template is loaded and something has been drawn or
                // undone; both warnings are anchored on the brush tab.
                if (templateIndex == -1) {
                    TxActivity txActivity = TxActivity.this;
                    QMUIAlphaImageButton qMUIAlphaImageButton = (QMUIAlphaImageButton) txActivity._$_findCachedViewById(R.id.qib_tab1);
                    txActivity.showWarningTip(qMUIAlphaImageButton, "请先选择模板！");
                    return;
                }
                if (!(_canUndo || _canRedo)) {
                    TxActivity txActivity = TxActivity.this;
                    QMUIAlphaImageButton qMUIAlphaImageButton = (QMUIAlphaImageButton) txActivity._$_findCachedViewById(R.id.qib_tab1);
                    txActivity.showWarningTip(qMUIAlphaImageButton, "您还未开始绘制！");
                    return;
                }
                // The action is stored before handleSave so the posted runnable knows to save
                // rather than switch.
                TxActivity.this.setSaveAction(1);
                handleSave();
            }
        });
        // Because templateIndex starts at 0 this branch runs on every launch; passing false skips
        // the confirmation dialog and loads directly.
        if (templateIndex != -1) {
            switchTemplate(false);
        }
        // Tool controls are wired before the template list, but none of them needs a canvas yet
        // since every canvas use is null-checked.
        initPaintControls();
        initTemplateList();
        initEraserControls();
    }

    /**
     * Wires the brush tab, the colour swatch, the brush size bar and the preset colour grid; each
     * updates penColor or the canvas immediately if one exists.
     */
    private final void initPaintControls() {
        ((QMUIAlphaImageButton) _$_findCachedViewById(R.id.qib_tab1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (templateIndex == -1) {
                    TxActivity txActivity = TxActivity.this;
                    QMUIAlphaImageButton qMUIAlphaImageButton = (QMUIAlphaImageButton) txActivity._$_findCachedViewById(R.id.qib_tab1);
                    txActivity.showWarningTip(qMUIAlphaImageButton, "请先选择模板！");
                    return;
                }
                QMUIAlphaImageButton qMUIAlphaImageButton = (QMUIAlphaImageButton) TxActivity.this._$_findCachedViewById(R.id.qib_tab1);
                // The tab's selected state is the brush on/off flag; the canvas ready callback
                // reads it again when a template is reloaded.
                qMUIAlphaImageButton.setSelected(!qMUIAlphaImageButton.isSelected());
                QMUIAlphaImageButton qMUIAlphaImageButton2 = (QMUIAlphaImageButton) TxActivity.this._$_findCachedViewById(R.id.qib_tab1);
                if (qMUIAlphaImageButton2.isSelected()) {
                    // Turning the brush on first clicks an active eraser off. That click sets edit
                    // mode to true, which the setEditMode(false) a few lines below then overrides,
                    // so this order must be kept.
                    QMUIAlphaImageButton qMUIAlphaImageButton3 = (QMUIAlphaImageButton) TxActivity.this._$_findCachedViewById(R.id.qib_tab3);
                    if (qMUIAlphaImageButton3.isSelected()) {
                        ((QMUIAlphaImageButton) TxActivity.this._$_findCachedViewById(R.id.qib_tab3)).performClick();
                    }
                    CustomDoodleView customDoodleView = TxActivity.access$getDoodleView$p(TxActivity.this);
                    if (customDoodleView != null) {
                        customDoodleView.setPen(i.BRUSH);
                    }
                    CustomDoodleView customDoodleView2 = TxActivity.access$getDoodleView$p(TxActivity.this);
                    if (customDoodleView2 != null) {
                        SeekBar seekBar = (SeekBar) TxActivity.this._$_findCachedViewById(R.id.sb_paint);
                        // Size is the bar progress plus 10, so progress 0 gives 10 and progress 25
                        // gives 35.
                        customDoodleView2.setSize((float) (seekBar.getProgress() + 10));
                    }
                    if (doodleView != null) {
                        doodleView.setEditMode(false);
                    }
                    ConstraintLayout constraintLayout = (ConstraintLayout) TxActivity.this._$_findCachedViewById(R.id.ll_paint);
                    constraintLayout.setVisibility(View.VISIBLE);
                    ((QMUIAlphaImageButton) TxActivity.this._$_findCachedViewById(R.id.qib_tab1)).setColorFilter(ContextCompat.getColor(mActivity, com.bedgb.dfnhg.sfhga.R.color.colorPrimary));
                    return;
                }
                // Brush turned off: the canvas goes back to edit mode and the brush panel and tint
                // are removed.
                DoodleView doodleView2 = TxActivity.access$getDoodleView$p(TxActivity.this);
                if (doodleView2 != null) {
                    doodleView2.setEditMode(true);
                }
                ConstraintLayout constraintLayout2 = (ConstraintLayout) TxActivity.this._$_findCachedViewById(R.id.ll_paint);
                constraintLayout2.setVisibility(View.GONE);
                ((QMUIAlphaImageButton) TxActivity.this._$_findCachedViewById(R.id.qib_tab1)).setColorFilter(0);
            }
        });

        ((QMUIRadiusImageView2) _$_findCachedViewById(R.id.iv_color)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The dialog opens on the current pen colour; the chosen colour updates the swatch
                // and the live canvas but not the preset grid's selection.
                ColorPickerDialog dialog = new ColorPickerDialog();
                dialog.setColor(penColor);
                dialog.setOnColorPickedListener(new ColorPickerDialog.OnColorPickedListener() {
                    @Override
                    public final void onColorPicked(int color) {
                        penColor = color;
                        QMUIRadiusImageView2 qMUIRadiusImageView2 = (QMUIRadiusImageView2) TxActivity.this._$_findCachedViewById(R.id.iv_color);
                        qMUIRadiusImageView2.setBackgroundColor(penColor);
                        if (doodleView != null) {
                            doodleView.setColor(new cn.hzw.doodle.c(penColor));
                        }
                    }
                });
                dialog.show(TxActivity.this.getSupportFragmentManager(), "pickerColor");

            }
        });

        ((SeekBar) _$_findCachedViewById(R.id.sb_paint)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TextView textView = (TextView) _$_findCachedViewById(R.id.tv_paint_size);
                // The label shows the same offset value the canvas gets, e.g. progress 5 shows and
                // applies 15.
                textView.setText(String.valueOf(progress + 10));
                CustomDoodleView customDoodleView = TxActivity.access$getDoodleView$p(TxActivity.this);
                if (customDoodleView != null) {
                    customDoodleView.setSize((float) (progress + 10));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Preset colours sit in a three-column grid on rv.
        RecyclerView rv = (RecyclerView) _$_findCachedViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mActivity, 3));

        final ColorAdapter1 colorAdapter = new ColorAdapter1();
        RecyclerView rv1 = (RecyclerView) _$_findCachedViewById(R.id.rv);
        rv1.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {

                // The clicked position indexes ResourceCatalog.getPresetColors(), so the grid
                // items must be in the same order as that list.
                colorAdapter.setSelectedPosition(position);
                Object obj = ResourceCatalog.getPresetColors().get(position);
                penColor = ((Number) obj).intValue();
                QMUIRadiusImageView2 qMUIRadiusImageView2 = (QMUIRadiusImageView2) TxActivity.this._$_findCachedViewById(R.id.iv_color);
                qMUIRadiusImageView2.setBackgroundColor(penColor);
                if (doodleView != null) {
                    doodleView.setColor(new cn.hzw.doodle.c(penColor));
                }
            }
        });
    }

    /**
     * Mirrors the brush wiring for the eraser tab and its size bar, with its own panel ll_rubber
     * and bar sb_rubber.
     */
    private final void initEraserControls() {
        ((QMUIAlphaImageButton) _$_findCachedViewById(R.id.qib_tab3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {

                if (templateIndex == -1) {
                    TxActivity txActivity = TxActivity.this;
                    QMUIAlphaImageButton qMUIAlphaImageButton = (QMUIAlphaImageButton) txActivity._$_findCachedViewById(R.id.qib_tab1);
                    txActivity.showWarningTip(qMUIAlphaImageButton, "请先选择模板！");
                    return;
                }
                // The eraser tab's selected state is the eraser on/off flag, also read by the
                // canvas ready callback.
                QMUIAlphaImageButton qMUIAlphaImageButton = (QMUIAlphaImageButton) TxActivity.this._$_findCachedViewById(R.id.qib_tab3);
                qMUIAlphaImageButton.setSelected(!qMUIAlphaImageButton.isSelected());
                QMUIAlphaImageButton qMUIAlphaImageButton2 = (QMUIAlphaImageButton) TxActivity.this._$_findCachedViewById(R.id.qib_tab3);
                if (qMUIAlphaImageButton2.isSelected()) {
                    // Turning the eraser on clicks an active brush off first; the brush's else
                    // branch sets edit mode true, which the setEditMode(false) below then
                    // overrides.
                    QMUIAlphaImageButton qMUIAlphaImageButton3 = (QMUIAlphaImageButton) TxActivity.this._$_findCachedViewById(R.id.qib_tab1);
                    if (qMUIAlphaImageButton3.isSelected()) {
                        ((QMUIAlphaImageButton) TxActivity.this._$_findCachedViewById(R.id.qib_tab1)).performClick();
                    }
                    CustomDoodleView customDoodleView = TxActivity.access$getDoodleView$p(TxActivity.this);
                    if (customDoodleView != null) {
                        customDoodleView.setPen(i.ERASER);
                    }
                    if (doodleView != null) {
                        doodleView.setEditMode(false);
                    }
                    // Unlike the brush path, the eraser path also forces the hand-write shape.
                    DoodleView doodleView2 = TxActivity.access$getDoodleView$p(TxActivity.this);
                    if (doodleView2 != null) {
                        doodleView2.setShape(cn.hzw.doodle.l.HAND_WRITE);
                    }
                    CustomDoodleView customDoodleView2 = TxActivity.access$getDoodleView$p(TxActivity.this);
                    if (customDoodleView2 != null) {
                        SeekBar seekBar = (SeekBar) TxActivity.this._$_findCachedViewById(R.id.sb_rubber);
                        customDoodleView2.setSize((float) (seekBar.getProgress() + 10));
                    }
                    LinearLayout linearLayout = (LinearLayout) TxActivity.this._$_findCachedViewById(R.id.ll_rubber);
                    linearLayout.setVisibility(View.VISIBLE);
                    ((QMUIAlphaImageButton) TxActivity.this._$_findCachedViewById(R.id.qib_tab3)).setColorFilter(ContextCompat.getColor(mActivity, com.bedgb.dfnhg.sfhga.R.color.colorPrimary));
                    return;
                }
                // Eraser turned off: edit mode returns and the eraser panel and tint are cleared.
                DoodleView doodleView3 = TxActivity.access$getDoodleView$p(TxActivity.this);
                if (doodleView3 != null) {
                    doodleView3.setEditMode(true);
                }
                LinearLayout linearLayout2 = (LinearLayout) TxActivity.this._$_findCachedViewById(R.id.ll_rubber);
                linearLayout2.setVisibility(View.GONE);
                ((QMUIAlphaImageButton) TxActivity.this._$_findCachedViewById(R.id.qib_tab3)).setColorFilter(0);
            }
        });

        ((SeekBar) _$_findCachedViewById(R.id.sb_rubber)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Eraser size uses the same plus-10 offset as the brush, e.g. progress 30 gives
                // 40.
                TextView tv_rubber_size = (TextView) _$_findCachedViewById(R.id.tv_rubber_size);
                tv_rubber_size.setText(String.valueOf(progress + 10));
                CustomDoodleView customDoodleView = TxActivity.access$getDoodleView$p(TxActivity.this);
                if (customDoodleView != null) {
                    customDoodleView.setSize((float) (progress + 10));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Shows the avatar templates in a three-column grid on rv1; a click on a template other than
     * the one selected either loads it at once or, when a drawing exists, routes through
     * handleSave to a confirmation dialog.
     */
    private final void initTemplateList() {
        RecyclerView rv1 = (RecyclerView) _$_findCachedViewById(R.id.rv1);
        rv1.setLayoutManager(new GridLayoutManager(mActivity, 3));
        modelAdapter = new ModelAdapter(ResourceCatalog.getAvatarIds());
        if (modelAdapter != null) {
            modelAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    // Clicking the already selected template does nothing.
                    if (modelAdapter == null || modelAdapter.getSelectedPosition() != position) {
                        // With a drawing on the canvas the switch is deferred: the target is
                        // parked in pendingTemplate and saveAction 2 leads to the confirmation
                        // dialog.
                        if (_canRedo || _canUndo) {
                            pendingTemplate = position;
                            setSaveAction(2);
                            handleSave();
                        } else {
                            // With nothing drawn the template is replaced immediately, and no undo
                            // or redo flags need resetting.
                            templateIndex = position;
                            loadTemplate();
                        }
                    }
                }
            });
        }
        RecyclerView rv11 = (RecyclerView) _$_findCachedViewById(R.id.rv1);
        rv11.setAdapter(modelAdapter);
    }

    /**
     * Marks templateIndex as selected in the grid, then decodes that resource id to a Bitmap with
     * Glide and builds a fresh canvas from it once the bitmap is ready.
     */
    private final void loadTemplate() {
        BaseCheckPositionAdapter baseCheckPositionAdapter = modelAdapter;
        if (baseCheckPositionAdapter != null) {
            baseCheckPositionAdapter.setSelectedPosition(templateIndex);
        }
        // The canvas is only rebuilt inside onResourceReady, so until decoding finishes the
        // previous canvas stays on screen and doodleView still points to it.
        Glide.with(this).asBitmap().load((Integer) ResourceCatalog.getAvatarIds().get(templateIndex)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                initDoodleView(resource);
            }
        });
    }

    /**
     * With check false the current templateIndex loads directly; with check true the user must
     * confirm, and only then is pendingTemplate applied.
     */
    private final void switchTemplate(boolean check) {
        if (check) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mActivity);
            builder.setMessage("当前有正在编辑的模板，是否确定切换？");
            builder.addAction("取消", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                @Override
                public final void onClick(QMUIDialog dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.addAction("确定", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                @Override
                public final void onClick(QMUIDialog dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Undo and redo are cleared by hand because the new canvas starts empty, so
                    // later template clicks switch without asking again until new strokes are
                    // reported.
                    templateIndex = pendingTemplate;
                    _canRedo = false;
                    _canUndo = false;
                    loadTemplate();
                }
            });
            builder.show();
            return;
        }
        // The check-free path, used at start-up, loads whatever templateIndex already holds.
        loadTemplate();
    }

    /**
     * Empties fl_container and adds a new canvas built on the template bitmap, so at most one
     * canvas is shown; the o callbacks handle the saved bitmap and the ready state.
     */
    private final void initDoodleView(Bitmap bm) {
        ((FrameLayout) _$_findCachedViewById(R.id.fl_container)).removeAllViews();
        doodleView = new CustomDoodleView(mActivity, bm, new o() {
            @Override
            public void a(cn.hzw.doodle.p.a state, final Bitmap bitmap, final Runnable callback) {
                System.out.println("onSaved");
                try {
                    // The loading dialog is shown on the calling thread before the worker starts
                    // and is hidden on the UI thread once saving returns.
                    showLoading("正在保存...");
                    // Writes the bitmap on a background thread, then reports on the UI thread.
                    ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // Writes the drawn bitmap to the app's image path on the worker
                            // thread; the screen closes only after this call returns.
                            MediaUtils.saveBitmap(mContext, bitmap, App.getContext().getImagePath());
                            runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    hideLoading();
                                    Toast.makeText(TxActivity.this, "保存成功~", Toast.LENGTH_SHORT).show();
                                    TxActivity.this.finish();
                                }
                            });
                            return Unit.INSTANCE;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    TxActivity txActivity = TxActivity.this;
                    QMUIAlphaImageButton qMUIAlphaImageButton = (QMUIAlphaImageButton) txActivity._$_findCachedViewById(R.id.qib_tab1);
                    txActivity.showErrorTip(qMUIAlphaImageButton, "保存失败！");
                }
            }

            // Runs when a newly built canvas is ready, so tool state survives a template switch.
            // Example: eraser tab selected and sb_rubber at 15 gives ERASER, size 25, edit mode
            // off and the current penColor.
            @Override
            public void b(cn.hzw.doodle.p.a state) {
                System.out.println("onReady");
                // A brush or eraser tab that is still selected keeps its tool on the new canvas.
                boolean brush = ((QMUIAlphaImageButton) _$_findCachedViewById(R.id.qib_tab1)).isSelected();
                boolean eraser = ((QMUIAlphaImageButton) _$_findCachedViewById(R.id.qib_tab3)).isSelected();
                CustomDoodleView customDoodleView = TxActivity.access$getDoodleView$p(TxActivity.this);
                if (customDoodleView != null) {
                    customDoodleView.setPen(eraser ? i.ERASER : i.BRUSH);
                }
                DoodleView doodleView2 = TxActivity.access$getDoodleView$p(TxActivity.this);
                if (doodleView2 != null) {
                    // Edit mode is on only when neither tool tab is selected, matching what the
                    // tab toggles do.
                    doodleView2.setEditMode(!brush && !eraser);
                }
                DoodleView doodleView3 = TxActivity.access$getDoodleView$p(TxActivity.this);
                if (doodleView3 != null) {
                    doodleView3.setShape(cn.hzw.doodle.l.HAND_WRITE);
                }
                CustomDoodleView customDoodleView2 = TxActivity.access$getDoodleView$p(TxActivity.this);
                if (customDoodleView2 != null) {
                    // The size comes from the bar of whichever tool is active, using the same
                    // plus-10 offset.
                    SeekBar seekBar = (SeekBar) _$_findCachedViewById(eraser ? R.id.sb_rubber : R.id.sb_paint);
                    customDoodleView2.setSize((float) (seekBar.getProgress() + 10));
                }
                DoodleView doodleView4 = TxActivity.access$getDoodleView$p(TxActivity.this);
                if (doodleView4 != null) {
                    doodleView4.setColor(new cn.hzw.doodle.c(penColor));
                }
            }
        });
        // Registering the listener lets this canvas drive _canUndo and _canRedo.
        if (doodleView != null) {
            doodleView.setListener(TxActivity.this);
        }
        ((FrameLayout) _$_findCachedViewById(R.id.fl_container)).addView(doodleView);
    }

    /**
     * Defers the pending saveAction to the brush tab's message queue so it runs after the current
     * click or adapter callback has finished, then clears saveAction once the permission request
     * or dialog has been started.
     */
    private final void handleSave() {
        ((QMUIAlphaImageButton) _$_findCachedViewById(R.id.qib_tab1)).post(new Runnable() {
            @Override
            public final void run() {
                // Case 1 comes from the save button and case 2 from a template click while a
                // drawing exists; any other value does nothing.
                switch (getSaveAction()) {

                    case 1:
                        PermissionUtils.requestPermission(TxActivity.this, "保存头像", new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onDenied() {
                                PermissionUtils.PermissionCallback.super.onDenied();
                            }

                            @Override
                            public void onGranted() {
                                // Runs only after the storage write permission is granted; a
                                // refusal falls back to the interface's default onDenied.
                                if (doodleView != null) {
                                    doodleView.c();
                                }
                                // The bitmap is written from the o.a callback on a background
                                // task, which reports success and closes the screen afterwards.
                            }
                        }, "android.permission.WRITE_EXTERNAL_STORAGE");
                        break;

                    case 2:
                        switchTemplate(true);
                        break;
                }
                // Resetting here, not in the callbacks, is enough because neither the permission
                // callback nor the dialog reads saveAction.
                setSaveAction(-1);
            }
        });
    }

    /**
     * Looks up a view once and keeps it keyed by id; later calls return the cached view.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null lookup is stored too, but since get then returns null again the id is looked up
        // afresh on each call.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Called by the canvas; together with setCanRedo this drives the save guard and the template
     * switch prompt.
     */
    @Override
    public void setCanUndo(boolean z) {
        _canUndo = z;
    }

    @Override
    public void setCanRedo(boolean z) {
        _canRedo = z;
    }

    /**
     * True asks to hide the tabs and false to show them; the brush tab's current visibility is
     * used to skip a request that would change nothing.
     */
    @Override
    public void setTopBarVisibility(boolean z) {
        if (z) {
            QMUIAlphaImageButton qMUIAlphaImageButton = (QMUIAlphaImageButton) _$_findCachedViewById(R.id.qib_tab1);
            if (qMUIAlphaImageButton.getVisibility() != View.GONE) {
                setTopTabVisibility(View.GONE);
                return;
            }
            return;
        }
        QMUIAlphaImageButton qMUIAlphaImageButton2 = (QMUIAlphaImageButton) _$_findCachedViewById(R.id.qib_tab1);
        if (qMUIAlphaImageButton2.getVisibility() != View.VISIBLE) {
            setTopTabVisibility(View.VISIBLE);
        }
    }

    private final void setTopTabVisibility(int i) {
        // Intentionally does nothing.
    }


    /**
     * Read only by the runnable posted from handleSave.
     */
    public final int getSaveAction() {
        return saveAction;
    }

    public final void setSaveAction(int i) {
        saveAction = i;
    }

    /**
     * Static accessor for the current canvas; listeners use it and direct field reads
     * interchangeably, and both see whichever canvas was built last.
     */
    public static final CustomDoodleView access$getDoodleView$p(TxActivity txActivity) {
        return txActivity.doodleView;
    }
}
