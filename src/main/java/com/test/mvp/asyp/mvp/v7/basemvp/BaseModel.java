package com.test.mvp.asyp.mvp.v7.basemvp;

/**
 * Model基类
 */
public abstract class BaseModel {

}
