/*
 * Lets the player drag an EMP token onto one of several slots that share a y position, or tap it
 * to fill the first free slot. The slot state lives in the arrays passed to init: mSelectAll
 * records the type in each slot, and mSelectCount holds the sprite that shows the count.
 * mSelectIndex is the 1-based slot this sprite holds, or 0 while it is at its start position.
 * Touch release goes through moveToSelectEMP to take a slot, or through cancelSelectEMP to return
 * home and free the slot.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.entity;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.EMPInfo;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/*
 * 禁魔令的随意移动
 */
public class EMPDropSprite extends Sprite {
	
	public EnumCommon.EnumEMPType mEnumEMPType;
	private int mEMPSelectY;
	/*选中情况汇总*/
	private EnumCommon.EnumEMPType[] mSelectAll;
	/*选中情况*/
	private int mSelectIndex;
	private int mEMPCount;
	private Sprite[] mSelectCount;
	
	/*可选位置的横坐标*/
	private int[] mEMPSelectXs;

	private boolean isActive;
	
	/*计算移动总距离，用来区分点击和移动*/
	private int mSumMoveXLength;
	/**
	 * If horizontal travel adds up to more than 20 px, the touch counts as a drag; at 20 px or
	 * less it counts as a tap.
	 */
	private final int X_MOVE_MAX = 20;
	
	public EMPDropSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
	
	/**
	 * Must run before any touch arrives. The arrays are stored by reference, so slot changes are
	 * written into the caller's arrays.
	 */
	public void init(SceneBase mSceneBase, EMPInfo mEMPInfo, int[] mEMPSelectXs, int mEMPSelectY, EnumCommon.EnumEMPType[] selectAll, Sprite[] selectCount){
		mSumMoveXLength = 0;
		mEMPCount = 0;
		this.isActive = false;
		mSelectIndex = 0;
		this.mEMPSelectXs = mEMPSelectXs;
		
		this.mEMPSelectY = mEMPSelectY;
		mSelectAll = selectAll;
		mSelectCount = selectCount;
		
		mEnumEMPType = mEMPInfo.getmEnumEMPType();
		mEMPCount = mEMPInfo.getCount();
		this.attachChild(WSWEntity.createText(mSceneBase, 18, 66, "scoreFont", Integer.toString(mEMPCount), 100));
	}

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if(pSceneTouchEvent.isActionDown())
		{
			mSumMoveXLength = 0;
			isActive = true;
		}
		if(pSceneTouchEvent.isActionMove() && isActive)
		{
			int x = (int)this.getX();
			this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);
			// Only horizontal travel is added up. For example, moves of 8, 7 and 9 px total 24,
			// which is over 20, so the release is handled as a drop.
			mSumMoveXLength += Math.abs((int)this.getX() - x);
		}
		else if(isActive && (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel() || pSceneTouchEvent.isActionCancel()))
		{
			if(mSumMoveXLength > X_MOVE_MAX)
			{
				boolean isSelect = false;
				
				int x = (int)this.getX();
				int y = (int)this.getY();
				for(int i = 0; i < mEMPSelectXs.length; i++)
				{
					int mSelectX = mEMPSelectXs[i];
					// The drop hits slot i when x is from mSelectX minus half the width to
					// mSelectX plus the full width, and y is likewise from mEMPSelectY; the first
					// slot that matches wins.
					if(x >= mSelectX - this.getWidth() / 2f && y >= mEMPSelectY - this.getHeight() / 2f && x <= mSelectX + this.getWidth() && y <= mEMPSelectY + this.getHeight() )
					{
						// An occupied slot sends the sprite home, even when this sprite itself
						// holds that slot, and cancelSelectEMP then frees it.
						if(mSelectAll[i] != null)
						{
							//此位置已经选择了
							cancelSelectEMP();
						}
						else
						{
							isSelect = true;
							moveToSelectEMP(i, mSelectX);
						}
						break;
					}
				}

				if(!isSelect)
				{
					cancelSelectEMP();
				}
			}
			else
			{
				mSumMoveXLength = 0;
				// A tap on an unplaced sprite fills the first empty slot, and a tap on a placed
				// sprite sends it back.
				if(mSelectIndex == 0)
				{
					boolean isSelect = false;
					for(int i = 0; i < mSelectAll.length; i++)
					{
						if(mSelectAll[i] == null)
						{
							isSelect = true;
							moveToSelectEMP(i, mEMPSelectXs[i]);
							break;
						}
					}
					if(!isSelect)
					{
						cancelSelectEMP();
					}
				}
				else
				{
					cancelSelectEMP();
				}
			}

			isActive = false;
			mSumMoveXLength = 0;

		}

		return true;
    }
    
    private void cancelSelectEMP(){
    	// Animates back to the initial position over 0.1 s, then frees any held slot and hides
    	// that slot's count sprite.
    	MoveModifier mMoveModifier = new MoveModifier(0.1f, this.getX(), this.getInitialX(), this.getY(), this.getInitialY());
    	this.registerEntityModifier(mMoveModifier);
    	if(mSelectIndex > 0)
    	{
	    	mSelectAll[mSelectIndex - 1] = null;
	    	mSelectCount[mSelectIndex - 1].setVisible(false);
    	}
    	mSelectIndex = 0;
    }
    
    private void moveToSelectEMP(int i, int mSelectX){
    	// Gives up the previous slot first, so a sprite holds at most one slot at a time.
    	if(mSelectIndex > 0)
    	{
	    	mSelectAll[mSelectIndex - 1] = null;
	    	mSelectCount[mSelectIndex - 1].setVisible(false);
    	}
    	this.setPosition(mSelectX, mEMPSelectY );
		// Stored 1-based so that 0 can mean no slot.
		this.mSelectIndex = i + 1;
		mSelectAll[mSelectIndex - 1] = mEnumEMPType;
		((Text)(mSelectCount[mSelectIndex - 1].getChild(0))).setText(Integer.toString(mEMPCount));
		mSelectCount[mSelectIndex - 1].setVisible(true);
    }
    
    /*
     * 自动放入第一个空的选择位置
     */
    public void setSelected(){
    	// Unlike a tap, this does nothing when all slots are full.
    	for(int i = 0; i < mSelectAll.length; i++)
		{
			if(mSelectAll[i] == null)
			{
				moveToSelectEMP(i, mEMPSelectXs[i]);
				break;
			}
		}
    }
}
