package com.zenvetix.message.mina.drawformation;

/**
 * One soldier of a formation.
 */
public class SoldierBody {
}
