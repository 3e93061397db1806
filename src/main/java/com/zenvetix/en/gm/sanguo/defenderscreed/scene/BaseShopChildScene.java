/*
 * Builds a shop screen from the product list cached in GameConfig. It lays out up to three Gold
 * offers, up to three YuanBao offers, one DoubleGold offer while it is not yet bought, and one
 * pack offer. Each offer gets a buy button whose event name is BUY_PRO_CLICKNAME plus the product
 * id. Layout runs only while layerAuto is null, so later onStart calls reuse the built entities
 * and only hide DoubleGold and show the region notice. onUpdate closes the screen once a server
 * dialog has run over 30 seconds, and the close button or back key also returns to the parent
 * scene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.client.INetClientHandler;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWSystem;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.NetClientEx;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.ext.dc.EnemyAtTheGates_en;
import com.zenvetix.en.gm.sanguo.ext.dc.IBuyListener;
import com.zenvetix.message.Body;
import com.zenvetix.message.BuyDefine;
import com.zenvetix.message.Message;
import com.zenvetix.message.ProductBody;

import java.util.HashMap;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class BaseShopChildScene extends SceneBase implements INetClientHandler
{
	/**
	 * Prefix of every buy button's event name; the product's PId is appended, so a product with
	 * PId 7 fires "BUY_PRO_CLICKNAME7".
	 */
	public static final String BUY_PRO_CLICKNAME = "BUY_PRO_CLICKNAME";
	List<ProductBody> lst;
	int[] moneys = {1000,5500,12500,30000};
	int buyIndex;
	Entity layerAuto;
	Entity layerDoubleGold;
	/**
	 * Sprite positions for the first to third Gold offer. Index z counts only Gold products, so
	 * there is room for exactly three.
	 */
	Point[] posGOld = {new Point(145, 48), new Point(341, 45), new Point(544, 36)};
	/**
	 * Button x for each of the three columns. The YuanBao row reuses these values for its amount
	 * and button.
	 */
	int[] goldButtonX = {132, 336, 542};
	int[] goldDescriptionX = {135, 330, 533};
	
	/**
	 * Sprite positions for the first to third YuanBao offer, indexed the same way as posGOld.
	 */
	Point[] posYuanBao = {new Point(123, 205), new Point(321, 212), new Point(525, 175)};
	int[] yuanbaoDescriptionX = {125, 319, 512};

	/**
	 * Taken from GameConfig.SHOP_hsProductBody on every onStart.
	 */
	protected HashMap<String, ProductBody> hsProductBody;
	Text txt1,txt2,txt3,txt4;

	@Override
	public void onStart() {
		super.onStart();
		
		// Read once per start and applied to every buy button's disabled state and to the notice
		// at the end.
		boolean isCanBuy = ((EnemyAtTheGates_en)WSWAndEngineActivity.getInstance()).IsCanBuy();
		// Routes NetClientEx messages to this scene's dispatchMessage.
		NetClientEx.getInstance_2().setMessageHandler(this);
		getScene().setBackgroundEnabled(false);
		lst = GameConfig.SHOP_ProductBodyLst;
		hsProductBody = GameConfig.SHOP_hsProductBody;
		// Without a cached product list there is nothing to show, so the scene moves to IndexScene
		// instead.
		if(lst == null){
			transitScene(IndexScene.class);
		}else{
			// Layout happens only while layerAuto is null, so a later onStart does not attach the
			// offers a second time.
			if(layerAuto == null)
	        {
	            layerAuto = getEntityManager().getEntity("layerAuto").getEntity();
	            //Gold
	            int z = -1;
	            for(int i=0;i<lst.size();i++)
	            {
	            	ProductBody info = lst.get(i);
	            	if(info.getType().intValue() == BuyDefine.EnumJPBuyType.Gold.getID())
	            	{
	            		// z counts the Gold products seen so far, and a fourth one stops the loop.
	            		// Example: with Gold products at list indexes 2, 5, 9 and 11, those at 2,
	            		// 5 and 9 get columns 0, 1 and 2, and index 11 breaks.
	            		z++;
	            		if(z>2)
	            			break;
	            		Entity entity = new Entity();
	            		entity.attachChild(EntityUtil.createSprite(this, posGOld[z].x, posGOld[z].y, "Gold" + (z + 1)));
	            		// Child 0 is jp_imgExtra, child 1 is jp_imgOff and child 2 is the text;
	            		// the visibility switch below relies on this order.
	            		Entity descriptionSprite = new Entity();
	            		descriptionSprite.setVisible(true);
	            		descriptionSprite.attachChild(EntityUtil.createSprite(this, goldDescriptionX[z], 67, "jp_imgExtra"));
	            		descriptionSprite.attachChild(EntityUtil.createSprite(this, goldDescriptionX[z], 67, "jp_imgOff"));
	            		descriptionSprite.attachChild(EntityUtil.createText(this, goldDescriptionX[z] + 6, 68, "font16", info.getDescription() == null ? "" : info.getDescription(), 50));
	            		entity.attachChild(descriptionSprite);
	            		// A null or empty description hides the whole badge. Otherwise
	            		// description_type 1 keeps the Extra image and hides Off, and any other
	            		// value keeps Off.
	            		if(info.getDescription() == null || "".equals(info.getDescription()))
	            		{
	            			descriptionSprite.setVisible(false);
	            		}else{
	            			if(info.getDescription_type() == 1)
		            			descriptionSprite.getChild(1).setVisible(false);
		            		else
		            			descriptionSprite.getChild(0).setVisible(false);
	            		}
	            		entity.attachChild(EntityUtil.createText(this, goldButtonX[z] + 22, 112, "scoreFont", Integer.toString(info.getAmount())));
	            		Button btn = EntityUtil.createButton(this,goldButtonX[z] - 15, 140, "buyButton_shop", BUY_PRO_CLICKNAME+info.getPId());
	            		Text txt = EntityUtil.createText(this, 22, 6, "scoreFont", info.getPrice() + " " + info.getCurrency_symbol());
	        			txt.setColor(Color.YELLOW);
	        			btn.getEntity().attachChild(txt);
	        			// A disabled button still shows its price but ignores presses while
	        			// purchases are unavailable.
	        			btn.setDisable(!isCanBuy);
	        			entity.attachChild(btn.getEntity());
	        			layerAuto.attachChild(entity);
	            	}
	            }
	            //yuanbao
	            z = -1;
	            for(int i=0;i<lst.size();i++)
	            {
	            	ProductBody info = lst.get(i);
	            	//YuanBao
	            	if(info.getType().intValue() == BuyDefine.EnumJPBuyType.YuanBao.getID())
	            	{
	            		// Same three-column limit as the Gold loop, counted separately, since z
	            		// was reset to -1.
	            		z++;
	            		if(z>2)
	            			break;
	            		Entity entity = new Entity();
	            		entity.attachChild(EntityUtil.createSprite(this, posYuanBao[z].x, posYuanBao[z].y, "YuanBao" + (z + 1)));
	            		Entity descriptionSprite = new Entity();
	            		descriptionSprite.setVisible(true);
	            		descriptionSprite.attachChild(EntityUtil.createSprite(this, yuanbaoDescriptionX[z], 205, "jp_imgExtra"));
	            		descriptionSprite.attachChild(EntityUtil.createSprite(this, yuanbaoDescriptionX[z], 205, "jp_imgOff"));
	            		descriptionSprite.attachChild(EntityUtil.createText(this, yuanbaoDescriptionX[z] + 6, 206, "font16", info.getDescription() == null ? "" : info.getDescription(), 50));
	            		entity.attachChild(descriptionSprite);
	            		if(info.getDescription() == null || "".equals(info.getDescription()))
	            		{
	            			descriptionSprite.setVisible(false);
	            		}else{
	            			if(info.getDescription_type() == 1)
		            			descriptionSprite.getChild(1).setVisible(false);
		            		else
		            			descriptionSprite.getChild(0).setVisible(false);
	            		}
	            		// The x comes from goldButtonX rather than yuanbaoDescriptionX, so the
	            		// YuanBao amounts and buttons sit in the same columns as the Gold ones.
	            		entity.attachChild(EntityUtil.createText(this, goldButtonX[z] + 22, 270, "scoreFont", Integer.toString(info.getAmount())));
	            		Button btn = EntityUtil.createButton(this,goldButtonX[z] - 15, 298, "buyButton_shop", BUY_PRO_CLICKNAME+info.getPId());
	            		Text txt = EntityUtil.createText(this, 22, 6, "scoreFont", info.getPrice() + " " + info.getCurrency_symbol());
	        			txt.setColor(Color.YELLOW);
	        			btn.getEntity().attachChild(txt);
	        			entity.attachChild(btn.getEntity());
	            		btn.setDisable(!isCanBuy);
	            		layerAuto.attachChild(entity);
	            	}
	            }
	            //DoubleGold
	            if(!ServerDataConfig.isDoubleGoldBuyed()){
	            	for(int i=0;i<lst.size();i++)
	            	{
	            		ProductBody info = lst.get(i);
	            		if(info.getType().intValue() == BuyDefine.EnumJPBuyType.DoubleGold.getID())
	            		{
	            			
	            			layerDoubleGold = new Entity();
	                		layerDoubleGold.attachChild(EntityUtil.createSprite(this, 141,358, "buycoinDouble"));
	                		Button btn = EntityUtil.createButton(this,114, 417, "buyButton_shop", BUY_PRO_CLICKNAME+info.getPId());
	                		Text txt = EntityUtil.createText(this, 27, 6, "scoreFont", info.getPrice() + " " + info.getCurrency_symbol());
	            			txt.setColor(Color.YELLOW);
	            			btn.getEntity().attachChild(txt);
	            			btn.setDisable(!isCanBuy);
	                		layerDoubleGold.attachChild(btn.getEntity());
	                		layerAuto.attachChild(layerDoubleGold);
	                		break;
	            		}
	            	}
	            }
	            //Pack
	            for(int i=0;i<lst.size();i++)
	            {
	            	ProductBody info = lst.get(i);
	            	// Only the first PackGold product is shown. Its sub-products map is keyed by
	            	// the child type id in string form.
	            	if(info.getType().intValue() == BuyDefine.EnumJPBuyType.PackGold.getID())
	            	{
	            		HashMap<String, Integer> hsChild = info.getSubProducts();
	            		Entity entity = new Entity();
	            		entity.attachChild(EntityUtil.createSprite(this,368, 381, "buyPackbar"));
	            		entity.attachChild(EntityUtil.createSprite(this,450, 365, "shopyuanbao"));
	            		// Child 1 is the shopyuanbao sprite just attached.
	            		entity.getChild(1).setScale(0.8f);
	            		// The pack's sub-products must hold an entry for the yuanbao child id,
	            		// whose count is shown here; the gold entry is read the same way below.
	            		entity.attachChild(EntityUtil.createText(this, 510, 390, "scoreFont", Integer.toString(hsChild.get(Integer.toString(BuyDefine.EnumJPPackChildType.yuanbao.getID()))), 10));
	            		Sprite shopCoin = EntityUtil.createSprite(this,580, 375, "shopCoin");
	            		entity.attachChild(shopCoin);
	            		shopCoin.setScale(0.8f);
	            		entity.attachChild(EntityUtil.createText(this, 620, 390, "scoreFont", Integer.toString(hsChild.get(Integer.toString(BuyDefine.EnumJPPackChildType.gold.getID()))), 10));
	            		entity.attachChild(EntityUtil.createSprite(this,314, 352, "buyPack"));
	            		Button btn = EntityUtil.createButton(this,464, 421, "buyButton_shop", BUY_PRO_CLICKNAME+info.getPId());
	            		Text txt = EntityUtil.createText(this, 17, 6, "scoreFont", info.getPrice() + " " + info.getCurrency_symbol());
	            		txt.setColor(Color.YELLOW);
	            		btn.getEntity().attachChild(txt);
	            		entity.attachChild(btn.getEntity());
	            		layerAuto.attachChild(entity);
	            		btn.setDisable(!isCanBuy);
	            		break;
	            	}
	            }
	        }
			// Covers a DoubleGold purchase made after the layer was built: the offer is hidden and
			// also moved to x 16000, off the visible area.
			if(ServerDataConfig.isDoubleGoldBuyed() && layerDoubleGold != null){
				layerDoubleGold.setVisible(false);
				layerDoubleGold.setPosition(16000, 0);
			}
			if(!isCanBuy){
				// Posted to the Android UI thread, and shown again on every onStart while buying
				// is unavailable.
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String message = "Your Country/region doesn't support the in-app purchase. You can continue to play, but you cannot buy the items in the game.";
				    	WSWSystem.showDialogMessage(message);
					}
				});
			}
			
		}
	}
	@Override
	public void dispatchMessage(Message<Body> msg) {
		
		
	}
	/**
	 * Runs on the UI thread and relies on the activity implementing IBuyListener, because of the
	 * cast.
	 */
	private void showDialog(final boolean isShow, final String message)
	{
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((IBuyListener)WSWAndEngineActivity.getInstance()).showDialog(isShow, message);
			}
		});
	}
	@Override
    public void onUpdate(float secondsElapsed)
    {
		// While a server dialog runs, elapsed seconds accumulate in GameConfig. Past 30 the dialog
		// is closed and the parent scene is shown. Example: at 60 frames per second each frame
		// adds about 0.0167, so the limit is crossed after roughly 1800 frames.
		if(GameConfig.server_dialog_Run){
			GameConfig.server_dialog_runTimes += secondsElapsed;
			if(GameConfig.server_dialog_runTimes > 30.0f){
				showDialog(false, null);
				showParentScene();
			}
		}
    }
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Reports every touch as handled.
		return true;
	}

	@Override
	public void onEvent(String name) {
		// Other event names, including the buy buttons, are left to the base class.
		if(name.equals("btnClose"))
		{
			showParentScene();
		}
		super.onEvent(name);
	}
	@Override
	public boolean onPressBack() {
		// Back closes this child scene and reports the key as handled.
		showParentScene();
		return true;
	}
}
