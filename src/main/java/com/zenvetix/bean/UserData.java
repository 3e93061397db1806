/*
 * Gathers a user's saved progress: currency counters, last chosen battle and hero, and lists of
 * hero, soldier, purse, battle and shop rows, serialized by Gson under short keys.
 * getDefaultUserData builds the starting state for a new user id and stamps that id on every row
 * it creates. It leaves shopRecords, show_ad and id null.
 */
package com.zenvetix.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserData {

	private Integer id;

	private Integer u_id;
	
	@Expose 
	@SerializedName("g")
	private Integer gold;
	
	@Expose   
	@SerializedName("t")
	private Integer token;
	
	@Expose  
	@SerializedName("dg")
	private Integer double_gold;
	
	@Expose  
	@SerializedName("c")
	private Integer lv_count;
	
	@Expose  
	@SerializedName("s")
	private Integer show_ad;
	
	@Expose  
	@SerializedName("lb")
	private Integer last_battle;
	
	@Expose  
	@SerializedName("lh")
	private Integer last_hero;
	
	@Expose
	@SerializedName("uh")
	private List<UserHero>userHeros;
	@Expose
	@SerializedName("us")
	private List<UserSolider>userSoliders;
	@Expose
	@SerializedName("up")
	private List<UserPurses>userPurses;
	@Expose
	@SerializedName("ub")
	private List<UserBattle>userBattles;
	@Expose
	@SerializedName("sr")
	private List<ShopRecord>shopRecords;
	
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getU_id() {
		return u_id;
	}
	public void setU_id(Integer u_id) {
		this.u_id = u_id;
	}
	public Integer getGold() {
		return gold;
	}
	public void setGold(Integer gold) {
		this.gold = gold;
	}
	public Integer getToken() {
		return token;
	}
	public void setToken(Integer token) {
		this.token = token;
	}
	public Integer getDouble_gold() {
		return double_gold;
	}
	public void setDouble_gold(Integer double_gold) {
		this.double_gold = double_gold;
	}
	public Integer getLv_count() {
		return lv_count;
	}
	public void setLv_count(Integer lv_count) {
		this.lv_count = lv_count;
	}
	public Integer getShow_ad() {
		return show_ad;
	}
	public void setShow_ad(Integer show_ad) {
		this.show_ad = show_ad;
	}
	public Integer getLast_battle() {
		return last_battle;
	}
	public void setLast_battle(Integer last_battle) {
		this.last_battle = last_battle;
	}
	public Integer getLast_hero() {
		return last_hero;
	}
	public void setLast_hero(Integer last_hero) {
		this.last_hero = last_hero;
	}
	public List<UserHero> getUserHeros() {
		return userHeros;
	}
	public void setUserHeros(List<UserHero> userHeros) {
		this.userHeros = userHeros;
	}
	public List<UserSolider> getUserSoliders() {
		return userSoliders;
	}
	public void setUserSoliders(List<UserSolider> userSoliders) {
		this.userSoliders = userSoliders;
	}
	public List<UserPurses> getUserPurses() {
		return userPurses;
	}
	public void setUserPurses(List<UserPurses> userPurses) {
		this.userPurses = userPurses;
	}
	public List<UserBattle> getUserBattles() {
		return userBattles;
	}
	public void setUserBattles(List<UserBattle> userBattles) {
		this.userBattles = userBattles;
	}
	
	public List<ShopRecord> getShopRecords() {
		return shopRecords;
	}
	public void setShopRecords(List<ShopRecord> shopRecords) {
		this.shopRecords = shopRecords;
	}
	/**
	 * Builds fresh progress in a fixed order: counters first, then heroes, soldiers, purses and
	 * battles, each list created new for this call so that no two users share rows.
	 */
	public static UserData getDefaultUserData(int u_id) {
		final UserData userData = new UserData();
		userData.setU_id(u_id);
		userData.setGold(0);
		userData.setToken(0);
		userData.setDouble_gold(0);
		userData.setLv_count(0);
		// Both selections start at 1, while every count and currency starts at 0.
		userData.setLast_battle(1);
		userData.setLast_hero(1);
		List<UserHero> userHeros = new ArrayList<UserHero>();
		// Creates hero ids 1 to 8, which is eight rows, all of them locked.
		for(int i =1;i<9;i++){
			UserHero userHero = new UserHero();
			userHero.setH_id(i);
			userHero.setU_id(u_id);
			userHero.setIs_unlock(0);
			userHeros.add(userHero);
		}
		userData.setUserHeros(userHeros);
		
		List<UserSolider> userSoliders = new ArrayList<UserSolider>();
		// Soldier ids start at 0, unlike heroes and purses, so this loop gives ids 0 to 7; only
		// ids 0 and 1 start unlocked, and all eight start at level 1.
		for(int i=0;i<8;i++){
			UserSolider userSolider = new UserSolider();
			userSolider.setS_id(i);
			userSolider.setU_id(u_id);
			
			if(i<=1){
				userSolider.setIs_unlock(1);
			}else{
				userSolider.setIs_unlock(0);
			}
			userSolider.setLevel(1);
			userSoliders.add(userSolider);
		}
		userData.setUserSoliders(userSoliders);
		 
		List<UserPurses> userPurses = new ArrayList<UserPurses>();
        // Creates purse ids 1 to 7, seven rows, each with a count of 0.
        for(int i=1;i<8;i++){
        	UserPurses userPurse = new UserPurses();
        	userPurse.setP_id(i);
        	userPurse.setU_id(u_id);
        	userPurse.setNumber(0);
        	userPurses.add(userPurse);
        }
        userData.setUserPurses(userPurses);
        
        List<UserBattle> userBattles =  new ArrayList<UserBattle>();
		// Each battle id is the group times 10 plus the level, so group 3, level 4 gives 34. For
		// group 9 the inner condition fails at j = 2 and ends that loop, so the ids run 11 to 18
		// and so on up to 81 to 88, then 91, which makes 65 rows.
		for(int i=1;i<10;i++){
			// the ninth battle group only has its first level
			for(int j=1;j<9&&(i!=9||j!=2);j++){
				UserBattle userBattle = new UserBattle();
				userBattle.setU_id(u_id);
				userBattle.setBattle_id(i*10+j);
				// Only battle 11 starts unlocked, and every score starts at 0.
				if(i==1&&j==1){
					userBattle.setIs_unlock(1);
				}else {
					userBattle.setIs_unlock(0);
				}
				userBattle.setScore(0);
				userBattles.add(userBattle);
			}
		}	
		userData.setUserBattles(userBattles);
		return userData;
	}
}
