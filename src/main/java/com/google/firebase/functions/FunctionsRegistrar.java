package com.google.firebase.functions;

import android.content.Context;

import components.ComponentKey;
import components.Input;

public class FunctionsRegistrar {
    // Builds the functions component from the container's context and the two keyed executors.
    public static Object createComponent(ComponentKey executorKey, ComponentKey uiExecutorKey, Input input) {
        return new FunctionsComponent((Context) input.get(Context.class), input.get(executorKey), input.get(uiExecutorKey));
    }
}
