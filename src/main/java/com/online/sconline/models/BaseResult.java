/*
 * Empty model base class with no fields or methods.
 */
package com.online.sconline.models;

public class BaseResult {
}
