package com.renvalor.conch.gson.homePageNew.vo;

import android.databinding.BaseObservable;

import com.renvalor.conch.loan.model.LoanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页展示数据（绑定到 fragment_renvalor_new 的 pageNew 变量）
 */
public class HomePageNew extends BaseObservable {

    public List<BannersEntity> banner_list = new ArrayList<>();
    public List<NoteList> note_list = new ArrayList<>();
    public int note_type;
    public String routerUrl;
    public LoanInfo loan_info = new LoanInfo();
    public String buttonStr;
    public boolean disable;
    public int appMessageNum;
}
