/*
 * Declares a type with no fields or methods, holding no state of its own.
 */
package com.norvodex.thefinal.pojo;

public class GroupIndividualDetailsData {

}
