/*
 * Maps the public fields of a subclass to and from a JSON object by reflection, choosing the
 * conversion from each field's simple type name: int, long, float, String, boolean, ArrayList, and
 * anything else treated as a nested BaseVo. Nested objects and list elements recurse through
 * serialize and unserialize(JSONObject), so their failures are logged and swallowed while the
 * outer call continues. Decoding needs public no-argument constructors on subclasses used as
 * fields or list elements.
 */
package cn.bravelin.engine.core;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.utils.Logger;

public class BaseVo
{	

	public BaseVo()
	{
	
	}

	
	/**
	 * Returns null on any failure; a failing nested child therefore drops out of its parent
	 * object, or appears as null inside a list.
	 */
	public JSONObject serialize()
	{	
		JSONObject json = null;
		try
		{
			json = this.serializeWithException();
		}catch(Exception exp)
		{
			Logger.log("BaseVo::" + exp);
		}
			
		return json;
	}
	
	
	public final JSONObject serializeWithException() throws IllegalAccessException, NoSuchFieldException, JSONException
	{
		JSONObject json = new JSONObject();
		
		Class<? extends BaseVo> cls = this.getClass();
			
		// getFields yields public fields only, inherited ones included, so non-public state is
		// never written or read.
		Field[] fs = cls.getFields();
		for(int i=0; i<fs.length; ++i )
		{
			Field f = fs[i];
			// public 
			if( true == f.toString().substring(0, 7).equals("private")) {
				continue;
			}
			String fName = f.getName();
			
			String fType = f.getType().getSimpleName();

			if(fType.equals("int"))
			{
				int val = cls.getField(fName).getInt(this);
				json.put(fName, val);
			}
			else if(fType.equals("long"))
			{
				long val = cls.getField(fName).getLong(this);
				json.put(fName, val);
			}
				
			else if(fType.equals("float")){
					
				float val = cls.getField(fName).getFloat(this);
				json.put(fName, val);
			}
			else if (fType.equals("String"))
			{
				// A null String makes JSONObject.put remove the key, so the field is absent from
				// the output.
				Object val = cls.getField(fName).get(this);
				json.put(fName, val);
			}
			else if(fType.equals("boolean")){
				boolean val = cls.getField(fName).getBoolean(this);
				json.put(fName, val);
			}
			else if( fType.equals("ArrayList"))
			{
				// A null list is written as an empty array; BaseVo elements become nested objects
				// and other elements are put as they are.
				JSONArray arr = new JSONArray();
				ArrayList<?> list = (ArrayList<?>)cls.getField(fName).get(this);
				if(list!=null){
					for (int j = 0; j < list.size(); j++)
					{
						Object obj = list.get(j);
						if(obj instanceof BaseVo){
							BaseVo bo = (BaseVo)obj;
							JSONObject childjson = bo.serialize();
							arr.put(childjson);
						}
						else{
							arr.put(obj);
						}
						
					}
				}
				json.put(fName, arr);
			}
			else{
					
				// Any other field type is cast to BaseVo, so a public field of another type, such
				// as double, makes this throw; a null child is skipped.
				BaseVo vo =  (BaseVo)cls.getField(fName).get(this);
				if(vo!=null){
					JSONObject childjson = vo.serialize();
					json.put(fName, childjson);
				}
			}
			
		}
		return json;
	}

	/**
	 * Not final and used for nested objects and list elements, so a subclass override also changes
	 * how that subclass is decoded as a child.
	 */
	public void unserialize(JSONObject json)
	{
		try 
		{
			unserializeWithException(json);
		} 
		catch (Exception exp) 
		{
			Logger.log("BaseVo::" + exp);
		}
	}

	
	public final void unserialize(String jsonString)
	{
		try
		{
			JSONObject json = new JSONObject(jsonString);
			this.unserialize(json);
		}
		catch(JSONException exp)
		{
			Logger.log("BaseVo::" + exp);
		}
	}

	/**
	 * Throws on a malformed string and on values that do not fit the fields.
	 */
	public final void unserializeWithException(String jsonString) throws Exception
	{
		this.unserializeWithException(new JSONObject(jsonString));
	}

	public void unserializeWithException(JSONObject json) throws ClassNotFoundException, 
			IllegalAccessException, InstantiationException, NoSuchFieldException, JSONException
	{
		Class<?> cls = this.getClass();
			
		Field[] fs = cls.getFields();
		for(int i=0; i<fs.length; ++i )
		{
			Field f = fs[i];
			String fName = f.getName();
			
			String fType = f.getType().getSimpleName();

			// public 
			if( true == f.toString().substring(0, 7).equals("private")) {
				continue;
			}
			
			// Keys that are missing or JSON null leave the field at its current value, so decoding
			// a partial object updates only the fields it names.
			if( json.has(fName) && true != json.isNull(fName) )
			{
				///数字型
				if(fType.equals("int"))
				{
					int val = json.getInt(fName);
					cls.getField(fName).setInt(this, val);
				}
				else if(fType.equals("long"))
				{
					long val = json.getLong(fName);
					cls.getField(fName).setLong(this, val);
				}
				else if(fType.equals("float")){
						
					// JSON numbers are read as double and narrowed to float.
					float val = (float)json.getDouble(fName);
					cls.getField(fName).setFloat(this, val);
				}
				//字符串
				else if (fType.equals("String"))
				{
					String val = json.getString(fName);
					cls.getField(fName).set(this, val);
				}
				//bool
				else if(fType.equals("boolean")){
					boolean val = json.getBoolean(fName);
					cls.getField(fName).setBoolean(this, val);
				}
				//list
				else if( fType.equals("ArrayList"))
				{
					// The field gets a fresh list, replacing any existing contents rather than
					// appending to them.
					ArrayList<Object> list = (ArrayList<Object>) f.getType().newInstance();
					String className = f.getGenericType().toString();
					int begin = className.indexOf("<");
					int end = className.indexOf(">");
					// The element class is cut from the generic type text between the angle
					// brackets: a field declared ArrayList<Item> in package game reads
					// "java.util.ArrayList<game.Item>" and loads game.Item.
					Class<?> arrCls = Class.forName(className.substring(begin + 1, end));
					JSONArray arr = json.getJSONArray(fName);
					for (int j = 0; j < arr.length(); j++)
					{
						Object obj;
						String tmpType = arrCls.getSimpleName();
						if(tmpType.equals("int") || tmpType.equals("Integer")){
							obj = arr.getInt(j);
							list.add((Integer)obj);
							continue;
						}
						if(tmpType.equals("long") || tmpType.equals("Long")){
							obj = arr.getLong(j);
							list.add((Long)obj);
							continue;
						}
						else if(tmpType.equals("String")){
							obj = arr.getString(j);
							list.add((String)obj);
							continue;
						}
						else if(tmpType.equals("boolean") || tmpType.equals("Boolean")){
							obj = arr.getBoolean(j);
							list.add((boolean)obj);
							continue;
						}
						
						
						// Element types other than Integer, Long, String and Boolean are
						// instantiated and filled from the element's JSON object.
						obj = arrCls.newInstance();
						BaseVo childObj = (BaseVo) obj;
						if (childObj != null){
							// unserialize logs rather than throws, so a malformed element is still
							// added, holding whatever fields were set before the error.
							childObj.unserialize( arr.getJSONObject(j) );
							list.add(childObj);
						}
					}
					cls.getField(fName).set(this, list);
				}
				//对相
				else{					
					// A nested object is created anew and replaces the field's current value.
					BaseVo obj = (BaseVo) f.getType().newInstance();
					obj.unserialize( json.getJSONObject(fName) );
					cls.getField(fName).set(this, obj);
				}
			}
		}
		
	}

	/*加密*/
	protected int encode(int a) {
		// Doubles the value and adds an offset of 268435456, raising anything lower to that
		// offset: encode(5) is 268435466, and encode(-3) gives 268435456.
		return (Math.max(256*1024*1024, a * 2 + 256*1024*1024));
	}

	/*解密*/
	protected int decode(int a) {
		// Reverses encode by removing the offset and halving: decode(268435466) is 10 / 2 = 5,
		// while any value at or below the offset gives 0.
		return (Math.max(0, (a - 256 * 1024 * 1024) / 2));
	}

}
