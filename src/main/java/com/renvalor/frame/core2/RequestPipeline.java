package com.renvalor.frame.core2;

import com.renvalor.frame.module.Initializer;

import java.util.ArrayList;
import java.util.List;

/**
 * 组件列表
 */
public final class RequestPipeline {
    /**
     * 添加的组件列表
     */
    private final List<Initializer> steps = new ArrayList<>();

    /**
     * 添加组件
     *
     * @param step 组件
     * @return 返回当前类对象 this
     */
    public final RequestPipeline addPlugin(Initializer step) {
        // Keeps insertion order and accepts duplicates.
        steps.add(step);
        return this;
    }

    /**
     * 获得添加的组件对象列表
     *
     * @return 如果没有，则返回空列表
     */
    public final List<Initializer> getSteps() {
        // Returns the live list, not a copy, so changes made by the caller alter the pipeline.
        return steps;
    }
}
