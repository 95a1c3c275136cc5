/*
 * Indexes a list of objects by one of their fields, read by reflection.
 */
package com.bravevan.besolar.wrappers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionGenericUtils {
	
	public static <K,V> Map<K, V> getMapFromList(List<V> list, String property) throws Exception{
		Map<K,V> result = new HashMap<K, V>();
	
		for(V o : list){
			// Only fields declared on the element's own class are found; equal keys keep the later
			// element.
			Field field = o.getClass().getDeclaredField(property);
			K key = (K) field.get(o);
			result.put(key, o);
		}
			
		return result;
	}

	public static void main (String[] args) throws Exception{
		List<MyObject> list =  new ArrayList<MyObject>();
		list.add(new MyObject(1,"Element 1"));
		list.add(new MyObject(2,"Element 2"));
		list.add(new MyObject(3,"Element 3"));
	}
}
