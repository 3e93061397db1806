/*
 * A pooled rock projectile for the Shu catapult. initValue attaches and resets it above its
 * catapult and shows either the plain rock or the level-3 rock. throwRock then starts a physics
 * handler toward a Wei target. onChildUpdate adds up flight time until SUM_TIMES, then calls
 * doAttack once and swaps the flying sprite for impact animations. When the impact animation
 * picked by picture level has stopped, it hands the entity back to the scene's pool through
 * destoryEntity. doAttack damages Wei soldiers in the catapult's row, either as a plain hit or as
 * one of three skill variants driven by the values array.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider;

import java.util.ArrayList;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class CatapultShuSoliderRock extends Entity implements ISceneOnUpdate {
	BattleScene mBattleScene;

	boolean isMove;

	Sprite mRockSprite;

	AnimatedSprite mRockAnimatedSpriteEnd;

	Sprite mRockSpriteLv3;

	AnimatedSprite mRockAnimatedSpriteEndLv3;

	/** 三级投石车火球 */
	AnimatedSprite mFireRockAnimatedSpriteEndLv3;

	/**投石车投石动画*/
	AnimatedSprite mCatapultShuSoliderRock1, mCatapultShuSoliderRock2, mCatapultShuSoliderRock3;

	/**
	 * Seconds since throwRock set isRun; impact happens once this reaches SUM_TIMES.
	 */
	float mRunTimes;

	boolean isRun;

	CatapultShuSolider mCatapultShuSolider;

	int mRowIndex;

	/**
	 * Flight time in seconds; it is also passed to registerPhysicsHandler so the movement and the
	 * impact check use the same duration.
	 */
	public final int SUM_TIMES = 1;

	PhysicsHandler mPhysicsHandler;

	float x, y;

	int mPiclv;

	/**
	 * Taken from the clock on each initValue and attached to the Dizzy buff of skill 0, so each
	 * throw carries its own id.
	 */
	long mHurtID;

	/**
	 * Frame duration handed to AnimatedSprite.animate, which in AndEngine is milliseconds per
	 * frame.
	 */
	public final int ANIMATED_TIMES = 100;

	/**附加攻击力*/
	int mAppandAttack;

	/**攻击力*/
	int mAttack;

	public ArrayList<BuffInfo> mLstBuffInfos;

	/**
	 * The per-level impact animation; it stays null until impact, and once set and no longer
	 * running, the next update destroys the entity.
	 */
	AnimatedSprite mRockEnd;

	/**是否使用技能投石*/
	boolean isSkillRock;

	BaseWeiSolider mLastHurtBaseWeiSolider;

	boolean isLv3;

	int mSkillID;

	/**
	 * Skill parameters read by index in doAttack: [1] damage or radius, [2] stun or total damage,
	 * [3] splash radius, [4] splash damage.
	 */
	float[] values;

	public CatapultShuSoliderRock(BattleScene mBattleScene) {

		mRockSprite = WSWEntity.createSprite(mBattleScene, 0, 0, "CatapultShuSoliderRock");

		mRockAnimatedSpriteEnd = WSWEntity.createAnimatedSprite(mBattleScene, -40, 25, "CatapultShuSoliderRockEnd");

		mRockSpriteLv3 = WSWEntity.createSprite(mBattleScene, 0, 0, "CatapultShuSoliderRockLv3");

		mRockAnimatedSpriteEndLv3 = WSWEntity.createAnimatedSprite(mBattleScene, -40, 25, "CatapultShuSoliderRockLv3End");

		mFireRockAnimatedSpriteEndLv3 = WSWEntity.createAnimatedSprite(mBattleScene, -17, -18, "mFireRockAnimatedSpriteEndLv3");

		mCatapultShuSoliderRock1 = WSWEntity.createAnimatedSprite(mBattleScene, -40, 25, "CatapultShuSoliderRock1");

		mCatapultShuSoliderRock2 = WSWEntity.createAnimatedSprite(mBattleScene, -40, 25, "CatapultShuSoliderRock2");

		mCatapultShuSoliderRock3 = WSWEntity.createAnimatedSprite(mBattleScene, -40, 25, "CatapultShuSoliderRock3");

		attachChild(mRockSprite);

		attachChild(mRockAnimatedSpriteEnd);

		attachChild(mRockSpriteLv3);

		attachChild(mFireRockAnimatedSpriteEndLv3);

		attachChild(mRockAnimatedSpriteEndLv3);

		attachChild(mCatapultShuSoliderRock1);

		attachChild(mCatapultShuSoliderRock2);

		attachChild(mCatapultShuSoliderRock3);

		this.mBattleScene = mBattleScene;
	}

	/**
	 * Moves the pooled rock under a new parent, detaching it first because an entity can have only
	 * one parent.
	 */
	public void initValue(CatapultShuSolider mCatapultShuSolider, Entity mParent) {
		if (hasParent()) {
			detachSelf();
		}
		mParent.attachChild(this);
		initValue(mCatapultShuSolider);
	}

	/**
	 * Resets every piece of per-throw state so a recycled instance behaves like a new one;
	 * isSkillRock is cleared only here.
	 */
	public void initValue(CatapultShuSolider mCatapultShuSolider) {
		this.mRowIndex = mCatapultShuSolider.rowIndex;
		this.mCatapultShuSolider = mCatapultShuSolider;
		mRockSprite.setVisible(false);
		mRockAnimatedSpriteEnd.setVisible(false);
		mRockSpriteLv3.setVisible(false);
		mRockAnimatedSpriteEndLv3.setVisible(false);
		mFireRockAnimatedSpriteEndLv3.setVisible(false);
		mCatapultShuSoliderRock1.setVisible(false);
		mCatapultShuSoliderRock2.setVisible(false);
		mCatapultShuSoliderRock3.setVisible(false);
		mRockEnd = null;

		setRotation(0);
		mRunTimes = 0;
		isRun = false;
		isMove = true;

		isSkillRock = false;

		mPiclv = mCatapultShuSolider.getPicLv();
		mHurtID = System.currentTimeMillis();

		mAppandAttack = 0;

		mLstBuffInfos = null;

		mLastHurtBaseWeiSolider = null;

		// The rock starts 15 right of and 30 above the catapult.
		x = mCatapultShuSolider.getX() + 15;
		y = mCatapultShuSolider.getY() - 30;

		// Level 3 and above shows the other rock and starts 15 higher, so a catapult at y=200
		// gives y=155 instead of 170.
		if (mCatapultShuSolider.getPicLv() < 3) {
			isLv3 = false;
			mRockSprite.setVisible(true);
		} else {
			isLv3 = true;
			mRockSpriteLv3.setVisible(true);
			y -= 15;
		}

		setPosition(x, y);
	}

	public void throwRock(BaseWeiSolider mBaseWeiSolider, int mAttack) {
		WSWLog.i("[投石车]目标:" + mBaseWeiSolider.mGUID + "x:" + mBaseWeiSolider.getX() + " y:" + mBaseWeiSolider.getY() + " rowIndex:"
				+ mBaseWeiSolider.rowIndex);
		this.isRun = true;
		this.mAttack = mAttack;
		// Re-applies the start point, because a recycled rock may have been moved by an earlier
		// flight.
		setPosition(x, y);
		if (isLv3) {
			mRockSpriteLv3.setVisible(false);
			mFireRockAnimatedSpriteEndLv3.setVisible(true);
			mFireRockAnimatedSpriteEndLv3.animate(ANIMATED_TIMES);
		}
		float speed = 0;

		// Lead speed equals the target's walk speed times 75, positive when it moves left and
		// negative otherwise. It drops to 0 unless the target is walking, so a standing target
		// gets no lead. Example: walk speed 0.4 moving left gives 30.
		if (mBaseWeiSolider.isMoveLeft()) {
			speed = mBaseWeiSolider.mWalkSpeed * 75;
		} else {
			speed = -mBaseWeiSolider.mWalkSpeed * 75;
		}

		if (mBaseWeiSolider.getActionType() != EnumWeiSolider.EnumWeiSoliderActionType.Walk) {
			speed = 0;
		}

		mPhysicsHandler = WSWEntity.registerPhysicsHandler(this, getX(), mBaseWeiSolider.getX(), speed, SUM_TIMES);
	}

	/**
	 * Sets the skill fields first; the plain overload it delegates to also sets isRun and mAttack,
	 * and it never clears isSkillRock.
	 */
	public void throwRock(BaseWeiSolider mBaseWeiSolider, int mAttack, int skillID, float[] values) {
		this.isRun = true;
		this.mAttack = mAttack;
		this.isSkillRock = true;
		this.mSkillID = skillID;
		this.values = values;
		throwRock(mBaseWeiSolider, mAttack);
	}

	@Override
	public void onChildUpdate(float secondsElapsed) {
		if (isRun) {
			mRunTimes += secondsElapsed;
			if (!isLv3) {
				// Before impact mRockEnd is null, so only the timer is checked. After impact the
				// visible-rock check fails while the level animation runs. Once that animation
				// stops, the else branch frees the entity.
				if (mRockEnd == null || mRockEnd.isAnimationRunning()) {
					// The visibility test makes the impact block run only once, since it hides
					// mRockSprite.
					if (mRunTimes >= SUM_TIMES && mRockSprite.isVisible()) {
						if (getParent() != null && hasParent()) {
							// Index 0 draws the impact beneath the parent's other children.
							getParent().setChildIndex(this, 0);
						}
						setRotation(0);
						doAttack();
						mRockSprite.setVisible(false);
						// Stops the flight movement so the explosion stays where the rock landed.
						unregisterUpdateHandler(mPhysicsHandler);
						mRockAnimatedSpriteEnd.setVisible(true);
						// This animation plays once and hides itself through
						// mHideAnimationListener.
						mRockAnimatedSpriteEnd.animate(ANIMATED_TIMES, false, mHideAnimationListener);
						switch (mPiclv) {
							case 1:
								mCatapultShuSoliderRock1.setVisible(true);
								mCatapultShuSoliderRock1.animate(ANIMATED_TIMES, false);
								mRockEnd = mCatapultShuSoliderRock1;
								break;
							case 2:
								mCatapultShuSoliderRock2.setVisible(true);
								mCatapultShuSoliderRock2.animate(ANIMATED_TIMES, false);
								mRockEnd = mCatapultShuSoliderRock2;
								break;
							case 3:
								mCatapultShuSoliderRock3.setVisible(true);
								mCatapultShuSoliderRock3.animate(ANIMATED_TIMES, false);
								mRockEnd = mCatapultShuSoliderRock3;
								break;
						}
					}
				} else {
					destoryEntity();
				}
			} else {
				if (mRockEnd == null || mRockEnd.isAnimationRunning()) {
					// Same sequence as the plain rock, but the flying fireball's visibility acts
					// as the run-once flag.
					if (mRunTimes >= SUM_TIMES && mFireRockAnimatedSpriteEndLv3.isVisible()) {
						if (getParent() != null) {
							getParent().setChildIndex(this, 0);
						}
						setRotation(0);
						doAttack();
						mFireRockAnimatedSpriteEndLv3.setVisible(false);
						unregisterUpdateHandler(mPhysicsHandler);
						mRockAnimatedSpriteEndLv3.setVisible(true);
						mRockAnimatedSpriteEndLv3.animate(ANIMATED_TIMES, false, mHideAnimationListener);
						switch (mPiclv) {
							case 1:
								mCatapultShuSoliderRock1.setVisible(true);
								mCatapultShuSoliderRock1.animate(ANIMATED_TIMES, false);
								mRockEnd = mCatapultShuSoliderRock1;
								break;
							case 2:
								mCatapultShuSoliderRock2.setVisible(true);
								mCatapultShuSoliderRock2.animate(ANIMATED_TIMES, false);
								mRockEnd = mCatapultShuSoliderRock2;
								break;
							case 3:
								mCatapultShuSoliderRock3.setVisible(true);
								mCatapultShuSoliderRock3.animate(ANIMATED_TIMES, false);
								mRockEnd = mCatapultShuSoliderRock3;
								break;
						}
					}
				} else {
					destoryEntity();
				}
			}

		}
	}

	public void doAttack() {
		int rowIndex = mCatapultShuSolider.rowIndex;
		float x = getX();
		// The hit half-width is the plain rock's width, even for the level-3 rock.
		float mHitXRange = mRockSprite.getWidth();
		BaseWeiSolider mInfo;
		ArrayList<BaseWeiSolider> lstWeis;
		SoundManager.play("bomb");
		if (isSkillRock) {
			int i;
			switch (mSkillID) {
				// Targets within 75*values[3] of the rock are affected, for example ±150 when
				// values[3] is 2. Those within the sprite width take values[1] plus restraint
				// damage and a Dizzy buff from values[2]; the rest take values[4] as splash.
				case 0:
					lstWeis = mBattleScene.getSortWeis(rowIndex);
					int mAttack = this.mAttack;
					float mRange = values[3];
					for (i = 0; i < lstWeis.size(); i++) {
						mInfo = lstWeis.get(i);
						if (mInfo.getX() >= x - 75 * mRange && mInfo.getX() <= x + 75 * mRange) {
							if (mInfo.getX() >= x - mHitXRange && mInfo.getX() <= x + mHitXRange) {
								ArrayList<BuffInfo> lstBuffs = new ArrayList<BuffInfo>();
								lstBuffs.add(new BuffInfo(values[2], EnumBuff.EnumBuffType.Dizzy, 0, mHurtID));
								mInfo.underAttack(values[1] + mCatapultShuSolider.mEnumShuSoliderType.addRestraintHurt(
										mInfo.mEnumWeiSoliderType, values[1]), mCatapultShuSolider, lstBuffs);
							} else {
								mInfo.underAttack(values[4], mCatapultShuSolider);
							}

						}
					}
					break;
				case 1:
					lstWeis = mBattleScene.getSortWeis(rowIndex);
					// Skill 1 scales the throw's attack, truncated to int: 40 * 1.5 gives 60 for
					// each soldier within the sprite width.
					i = (int) (this.mAttack * values[1]);
					for (int j = 0; j < lstWeis.size(); j++) {
						mInfo = lstWeis.get(j);
						if (mInfo.getX() >= x - mHitXRange && mInfo.getX() <= x + mHitXRange) {
							mInfo.underAttack(
									i
											+ mCatapultShuSolider.mEnumShuSoliderType.addRestraintHurt(mInfo.mEnumWeiSoliderType,
													i), mCatapultShuSolider);
						}
					}
					break;
				case 2:
					lstWeis = WSWPositionRule.searchSolider(mCatapultShuSolider, mCatapultShuSolider.rowIndex, mBattleScene, values[1]);
					// Skill 2 splits values[2] across the soldiers found within values[1]. The
					// last one takes the remainder, so 100 across 3 gives 33, 33 and 34. With no
					// soldiers found, the loop does nothing.
					int loseBlood = (int) (values[2] / lstWeis.size());
					int sumBlood = (int) values[2];
					for (i = 0; i < lstWeis.size(); i++) {
						mInfo = lstWeis.get(i);
						if (i != lstWeis.size() - 1) {
							mInfo.underAttack(loseBlood
									+ mCatapultShuSolider.mEnumShuSoliderType.addRestraintHurt(mInfo.mEnumWeiSoliderType, loseBlood),
									mCatapultShuSolider);
							sumBlood -= loseBlood;
						} else {
							mInfo.underAttack(
									sumBlood
											+ mCatapultShuSolider.mEnumShuSoliderType.addRestraintHurt(mInfo.mEnumWeiSoliderType,
													sumBlood), mCatapultShuSolider);
						}
					}
					break;
				default:
					break;
			}
		} else {
			lstWeis = mBattleScene.getSortWeis(rowIndex);

			for (int i = 0; i < lstWeis.size(); i++) {
				mInfo = lstWeis.get(i);
				// A plain throw hits every soldier in the row within 37.5 of the rock's x.
				if (mInfo.getX() >= x - 37.5f && mInfo.getX() <= x + 37.5f) {
					mInfo.underAttack(
							this.mAttack
									+ mCatapultShuSolider.mEnumShuSoliderType.addRestraintHurt(mInfo.mEnumWeiSoliderType, this.mAttack),
							mCatapultShuSolider);
				}
			}
		}
	}

	@Override
	public void destoryEntity() {
		if (hasParent()) {
			detachSelf();
			isRun = false;
			mBattleScene.lstISceneOnUpdate.remove(this);
			mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Rock.getPoolType(), this);
		}
	}

	public boolean isRun() {
		return isRun;
	}

	@Override
	public boolean isCanDelete() {
		return false;
	}

	/**
	 * Hides an impact sprite when its single play ends, leaving mRockEnd as the only running
	 * animation that delays recycling.
	 */
	AnimatedSprite.IAnimationListener mHideAnimationListener = new AnimatedSprite.IAnimationListener() {

		@Override
		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

		}

		@Override
		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, int pNewFrameIndex) {

		}

		@Override
		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
			pAnimatedSprite.setVisible(false);
		}
	};

}
