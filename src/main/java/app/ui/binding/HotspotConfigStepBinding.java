/*
 * Holds typed references to the hotspot configuration step layout, whose root is a FrameLayout.
 * The layout contains status and tutorial texts, images, a proxy IP and port block, and a tool
 * list inside a MultiStateView. Both inflate overloads end in bind, which resolves twenty-six
 * children one after another. It constructs the binding only if all of them are present, so every
 * field of an instance is non-null. One field, stepContainer, is not a looked-up child but the
 * root view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.kennyc.view.MultiStateView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HotspotConfigStepBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final TextView configStepInfo;

	@NonNull
	public final TextView goToHotSpotGuide;

	@NonNull
	public final RecyclerView toolList;

	@NonNull
	public final MultiStateView toolListWrapper;

	@NonNull
	public final ImageView hotspotCollapseExpandImg;

	@NonNull
	public final TextView hotspotConfigDesc;

	@NonNull
	public final ImageView hotspotConfigDeviceImg;

	@NonNull
	public final RecShapeLinearLayout hotspotConfigInfoLayout;

	@NonNull
	public final TextView hotspotConfigInfoText;

	@NonNull
	public final LinearLayout hotspotConfigLockLayout;

	@NonNull
	public final RecShapeTextView hotspotConfigOpen;

	/**
	 * Not a child view. bind fills this with the root, so it is the same object that getRoot
	 * returns.
	 */
	@NonNull
	public final FrameLayout stepContainer;

	/**
	 * Typed as a plain View, so the lookup accepts whatever view type carries this id in the
	 * layout. proxyBasicDivider below works the same way.
	 */
	@NonNull
	public final View hotspotConfigStepMask;

	@NonNull
	public final TextView hotspotConfigState;

	@NonNull
	public final ImageView hotspotConfigStatusImg;

	@NonNull
	public final TextView hotspotConfigStep1;

	@NonNull
	public final TextView hotspotConfigStep2;

	@NonNull
	public final TextView hotspotConfigTutorial1;

	@NonNull
	public final TextView hotspotConfigTutorial2;

	@NonNull
	public final View proxyBasicDivider;

	@NonNull
	public final TextView proxyBasicIpTitle;

	@NonNull
	public final TextView proxyBasicIpValue;

	@NonNull
	public final TextView proxyBasicPortTitle;

	@NonNull
	public final TextView proxyBasicPortValue;

	@NonNull
	public final TextView proxyBasicSwitch;

	@NonNull
	public final TextView proxyBasicTitle;

	@NonNull
	public final TextView toolTitle;

	/**
	 * Parameter order differs from the field order above. For example, toolList and
	 * toolListWrapper come last here, after proxyBasicTitle, while their fields are declared near
	 * the top. bind passes arguments in this constructor order, so a change to either one must be
	 * matched in the other.
	 */
	private HotspotConfigStepBinding(@NonNull FrameLayout rootView, @NonNull TextView configStepInfo, @NonNull TextView goToHotSpotGuide, @NonNull ImageView hotspotCollapseExpandImg, @NonNull TextView hotspotConfigDesc, @NonNull ImageView hotspotConfigDeviceImg, @NonNull RecShapeLinearLayout hotspotConfigInfoLayout, @NonNull TextView hotspotConfigInfoText, @NonNull LinearLayout hotspotConfigLockLayout, @NonNull RecShapeTextView hotspotConfigOpen, @NonNull TextView hotspotConfigState, @NonNull ImageView hotspotConfigStatusImg, @NonNull TextView hotspotConfigStep1, @NonNull TextView hotspotConfigStep2, @NonNull FrameLayout stepContainer, @NonNull View hotspotConfigStepMask, @NonNull TextView hotspotConfigTutorial1, @NonNull TextView hotspotConfigTutorial2, @NonNull View proxyBasicDivider, @NonNull TextView proxyBasicIpTitle, @NonNull TextView proxyBasicIpValue, @NonNull TextView proxyBasicPortTitle, @NonNull TextView proxyBasicPortValue, @NonNull TextView proxyBasicSwitch, @NonNull TextView proxyBasicTitle, @NonNull RecyclerView toolList, @NonNull MultiStateView toolListWrapper, @NonNull TextView toolTitle) {
		super();
		this.rootView=rootView;
		this.configStepInfo=configStepInfo;
		this.goToHotSpotGuide=goToHotSpotGuide;
		this.hotspotCollapseExpandImg=hotspotCollapseExpandImg;
		this.hotspotConfigDesc=hotspotConfigDesc;
		this.hotspotConfigDeviceImg=hotspotConfigDeviceImg;
		this.hotspotConfigInfoLayout=hotspotConfigInfoLayout;
		this.hotspotConfigInfoText=hotspotConfigInfoText;
		this.hotspotConfigLockLayout=hotspotConfigLockLayout;
		this.hotspotConfigOpen=hotspotConfigOpen;
		this.hotspotConfigState=hotspotConfigState;
		this.hotspotConfigStatusImg=hotspotConfigStatusImg;
		this.hotspotConfigStep1=hotspotConfigStep1;
		this.hotspotConfigStep2=hotspotConfigStep2;
		this.stepContainer=stepContainer;
		this.hotspotConfigStepMask=hotspotConfigStepMask;
		this.hotspotConfigTutorial1=hotspotConfigTutorial1;
		this.hotspotConfigTutorial2=hotspotConfigTutorial2;
		this.proxyBasicDivider=proxyBasicDivider;
		this.proxyBasicIpTitle=proxyBasicIpTitle;
		this.proxyBasicIpValue=proxyBasicIpValue;
		this.proxyBasicPortTitle=proxyBasicPortTitle;
		this.proxyBasicPortValue=proxyBasicPortValue;
		this.proxyBasicSwitch=proxyBasicSwitch;
		this.proxyBasicTitle=proxyBasicTitle;
		this.toolList=toolList;
		this.toolListWrapper=toolListWrapper;
		this.toolTitle=toolTitle;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static HotspotConfigStepBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static HotspotConfigStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is told not to attach, so the parent only provides layout parameters. The
		// view is added to the parent below, and only when requested.
		View root = inflater.inflate(R.layout.layout_hotspot_config_step, parent, false);
		// A true flag with a null parent throws NullPointerException at addView, so callers that
		// ask to attach must pass a parent.
		if(attachToParent) {
			parent.addView(root);
		};

		return bind(root);
	}

	@NonNull
	public static HotspotConfigStepBinding bind(@NonNull View rootView) {
		// Each step assigns id before its lookup. When a lookup returns null, the nested ifs are
		// skipped and id still names the view that was not found.
		int id;
		id = R.id.configStepInfoT;
		// findChildViewById returns null when no child has the id. Each found view becomes the
		// precondition for the next lookup.
		TextView configStepInfo = ViewBindings.findChildViewById(rootView, id);
		if(configStepInfo != null) {
			id = R.id.goToHotSpotGuideT;
			TextView goToHotSpotGuide = ViewBindings.findChildViewById(rootView, id);
			if(goToHotSpotGuide != null) {
				id = R.id.hotspotCollapseExpandImgV;
				ImageView hotspotCollapseExpandImg = ViewBindings.findChildViewById(rootView, id);
				if(hotspotCollapseExpandImg != null) {
					id = R.id.hotspotConfigDescT;
					TextView hotspotConfigDesc = ViewBindings.findChildViewById(rootView, id);
					if(hotspotConfigDesc != null) {
						id = R.id.hotspotConfigDeviceImgV;
						ImageView hotspotConfigDeviceImg = ViewBindings.findChildViewById(rootView, id);
						if(hotspotConfigDeviceImg != null) {
							id = R.id.hotspotConfigInfoLy;
							RecShapeLinearLayout hotspotConfigInfoLayout = ViewBindings.findChildViewById(rootView, id);
							if(hotspotConfigInfoLayout != null) {
								id = R.id.hotspotConfigInfoT;
								TextView hotspotConfigInfoText = ViewBindings.findChildViewById(rootView, id);
								if(hotspotConfigInfoText != null) {
									id = R.id.hotspotConfigLockLy;
									LinearLayout hotspotConfigLockLayout = ViewBindings.findChildViewById(rootView, id);
									if(hotspotConfigLockLayout != null) {
										id = R.id.hotspotConfigOpenT;
										RecShapeTextView hotspotConfigOpen = ViewBindings.findChildViewById(rootView, id);
										if(hotspotConfigOpen != null) {
											id = R.id.hotspotConfigStateT;
											TextView hotspotConfigState = ViewBindings.findChildViewById(rootView, id);
											if(hotspotConfigState != null) {
												id = R.id.hotspotConfigStatusImgV;
												ImageView hotspotConfigStatusImg = ViewBindings.findChildViewById(rootView, id);
												if(hotspotConfigStatusImg != null) {
													id = R.id.hotspotConfigStep1T;
													TextView hotspotConfigStep1 = ViewBindings.findChildViewById(rootView, id);
													if(hotspotConfigStep1 != null) {
														id = R.id.hotspotConfigStep2T;
														TextView hotspotConfigStep2 = ViewBindings.findChildViewById(rootView, id);
														if(hotspotConfigStep2 != null) {
															// No lookup here: the root itself fills
															// stepContainer. The cast runs only after thirteen
															// lookups have succeeded. A root that is not a
															// FrameLayout therefore throws ClassCastException at
															// this point, before the remaining thirteen ids are
															// checked.
															FrameLayout stepContainer = (FrameLayout) rootView;

															id = R.id.hotspotConfigStepMaskV;
															View hotspotConfigStepMask = ViewBindings.findChildViewById(rootView, id);
															if(hotspotConfigStepMask != null) {
																id = R.id.hotspotConfigTutorial1T;
																TextView hotspotConfigTutorial1 = ViewBindings.findChildViewById(rootView, id);
																if(hotspotConfigTutorial1 != null) {
																	id = R.id.hotspotConfigTutorial2T;
																	TextView hotspotConfigTutorial2 = ViewBindings.findChildViewById(rootView, id);
																	if(hotspotConfigTutorial2 != null) {
																		id = R.id.proxyBasicDivideV;
																		View proxyBasicDivider = ViewBindings.findChildViewById(rootView, id);
																		if(proxyBasicDivider != null) {
																			id = R.id.proxyBasicIpTitleT;
																			TextView proxyBasicIpTitle = ViewBindings.findChildViewById(rootView, id);
																			if(proxyBasicIpTitle != null) {
																				id = R.id.proxyBasicIpValT;
																				TextView proxyBasicIpValue = ViewBindings.findChildViewById(rootView, id);
																				if(proxyBasicIpValue != null) {
																					id = R.id.proxyBasicPortTitleT;
																					TextView proxyBasicPortTitle = ViewBindings.findChildViewById(rootView, id);
																					if(proxyBasicPortTitle != null) {
																						id = R.id.proxyBasicPortValT;
																						TextView proxyBasicPortValue = ViewBindings.findChildViewById(rootView, id);
																						if(proxyBasicPortValue != null) {
																							id = R.id.proxyBasicSwitchT;
																							TextView proxyBasicSwitch = ViewBindings.findChildViewById(rootView, id);
																							if(proxyBasicSwitch != null) {
																								id = R.id.proxyBasicTitleT;
																								TextView proxyBasicTitle = ViewBindings.findChildViewById(rootView, id);
																								if(proxyBasicTitle != null) {
																									// The list and its wrapper are looked up separately.
																									// A layout that has the wrapper but not the list
																									// still fails, with id left at the list's id.
																									id = R.id.toolList;
																									RecyclerView toolList = ViewBindings.findChildViewById(rootView, id);
																									if(toolList != null) {
																										id = R.id.toolListWrapper;
																										MultiStateView toolListWrapper = ViewBindings.findChildViewById(rootView, id);
																										if(toolListWrapper != null) {
																											id = R.id.tvToolTitle;
																											TextView toolTitle = ViewBindings.findChildViewById(rootView, id);
																											if(toolTitle != null) {
																												// Reached only after all twenty-six lookups succeed.
																												// This second cast of the root cannot fail once the
																												// earlier cast has passed. The root argument and
																												// stepContainer are the same object.
																												return new HotspotConfigStepBinding((FrameLayout) rootView, configStepInfo, goToHotSpotGuide, hotspotCollapseExpandImg, hotspotConfigDesc, hotspotConfigDeviceImg, hotspotConfigInfoLayout, hotspotConfigInfoText, hotspotConfigLockLayout, hotspotConfigOpen, hotspotConfigState, hotspotConfigStatusImg, hotspotConfigStep1, hotspotConfigStep2, stepContainer, hotspotConfigStepMask, hotspotConfigTutorial1, hotspotConfigTutorial2, proxyBasicDivider, proxyBasicIpTitle, proxyBasicIpValue, proxyBasicPortTitle, proxyBasicPortValue, proxyBasicSwitch, proxyBasicTitle, toolList, toolListWrapper, toolTitle);
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		};

		// For example, if the port value text is missing, the first twenty lookups succeed and id
		// is left at R.id.proxyBasicPortValT. The message then names that resource. An id unknown
		// to the resources makes getResourceName throw Resources.NotFoundException instead.
		String nameSetResource = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(nameSetResource));
	}

}
