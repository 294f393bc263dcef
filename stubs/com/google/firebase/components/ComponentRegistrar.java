// Stand-in for Firebase's ComponentRegistrar (not served): the components a library declares.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<Object> getComponents();
}
