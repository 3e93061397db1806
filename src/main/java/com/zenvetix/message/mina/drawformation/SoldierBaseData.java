package com.zenvetix.message.mina.drawformation;

/**
 * A soldier type of a formation.
 */
public class SoldierBaseData {
}
