package com.renvalor.conch.loan.model;

/**
 * 空的实体类
 */
public class EmptyData {
}
