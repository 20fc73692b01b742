/*
 * Stores app objects in one of several private SharedPreferences files, each serialized with Java
 * object serialization and kept as a Base64 string. The type code passed to the constructor picks
 * the file and how keys are chosen. The login, last-visited and tournament-search stores each use
 * one fixed key, while the other stores key each Tournament, Player or Club by its getKey() value.
 * save, load, remove and containsObject turn an object into that key and pass it to the private
 * helpers. getAllObjects decodes every string entry, and putInt/getInt keep plain integers beside
 * them.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.telbeza.club.Club;
import com.telbeza.myprofile.LoginProfile;
import com.telbeza.player.Player;
import com.telbeza.tournament.Tournament;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class SharedPreferencesAdapter {

	/**
	 * Fixed at construction; every public method branches on it to choose between a fixed key and
	 * the object's own key.
	 */
	private int type;
	protected SharedPreferences prefs;

	/**
	 * For the login and tournament-search stores the argument is ignored and only the fixed key is
	 * checked. Otherwise only the exact classes Tournament, Player and Club are recognised,
	 * because getClass() is compared, so a subclass returns false.
	 */
	public boolean containsObject(Object paramObject) {
		if (type == 201) // login
			return prefs.contains("LoginObject");
		if (type == 501) // tournament search
			return prefs.contains("TournamentSearchObject");

		// key not set
		String key = null;
		if (paramObject.getClass() == Tournament.class) {
			key = ((Tournament) paramObject).getKey();
		} else if (paramObject.getClass() == Player.class) {
			key = ((Player) paramObject).getKey();
		} else if (paramObject.getClass() == Club.class) {
			key = ((Club) paramObject).getKey();
		} else { // object not supported
			return false;
		}
		return containsKey(key);
	}

	/**
	 * Returns false when serialization fails or key is null, and true otherwise; apply() returns
	 * before the disk write finishes.
	 */
	private boolean saveObject(Object paramObject, String key) {
		SharedPreferences.Editor localEditor = prefs.edit();
		String serializedObject = "";

		// writeObject needs paramObject and everything it references to be Serializable, or it
		// throws NotSerializableException, an IOException caught below.
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
		try {
			ObjectOutput localObjectOutput = new ObjectOutputStream(
					localByteArrayOutputStream);
			localObjectOutput.writeObject(paramObject);
			// Closing flushes the object stream so toByteArray sees the complete bytes.
			localObjectOutput.close();
			byte[] bytes = localByteArrayOutputStream.toByteArray();
			serializedObject = new String(Base64.encode(bytes,
					Base64.DEFAULT));
		} catch (IOException e) {
			Log.e("serializeObject", "error", e);
			serializedObject = null;
		}

		if ((serializedObject == null) || (key == null)) {
			Log.e("SharedPreferencesAdap..", "failed to save sharedPreference");
			return false;
		}

		// the tournament search and login entries are always overwritten
		if ((type != 501) && (type != 201)
				&& (containsObject(key))) {
			Log.e("SharedPreferencesAdap..", "Object already in sharedPreference");
			return true;
		} 
		else {
			localEditor.putString(key, serializedObject);
			localEditor.apply();
			return true;
		}
	}

	/**
	 * Each type code opens its own file, so entries written through one code are not visible to
	 * adapters built with another.
	 */
	public SharedPreferencesAdapter(Context context, int type) {
		switch (type) {
		case 201:
			this.prefs = context.getSharedPreferences("LoginFile",
					Context.MODE_PRIVATE);
			break;
		case 101:
			this.prefs = context.getSharedPreferences("FavouritesFile",
					Context.MODE_PRIVATE);
			break;
		case 102: // the favourites a login added to 101 (MyFavouritesLoadTask), taken out again at logout
			this.prefs = context.getSharedPreferences("LoginFavouritesFile",
					Context.MODE_PRIVATE);
			break;
		case 301:
			this.prefs = context.getSharedPreferences("AppSettingsFile",
					Context.MODE_PRIVATE);
			break;
		case 501:
			this.prefs = context.getSharedPreferences("TournamentSearch",
					Context.MODE_PRIVATE);
			break;
		case 401:
			this.prefs = context.getSharedPreferences("LastVisited", Context.MODE_PRIVATE);
			break;
		}
		this.type = type;
	}

	private boolean containsKey(String key) {
		return prefs.contains(key);
	}

	/**
	 * Reverses saveObject by Base64-decoding and then reading one object. A missing class or a
	 * stream error is logged and yields null, so callers treat a corrupt entry like an absent one.
	 */
	private Object deserialize(String encodedObject) {
		try {
			byte[] bytes = Base64.decode(encodedObject, Base64.DEFAULT);
			ObjectInputStream localObjectInputStream = new ObjectInputStream(
					new ByteArrayInputStream(bytes));
			Object localObject = localObjectInputStream.readObject();
			localObjectInputStream.close();
			return localObject;
		} catch (ClassNotFoundException e) {
			Log.e("deserializeObject", "class not found error", e);
			return null;
		}catch (IOException e) {
            Log.e("deserializeObject", "io error", e);
            return null;
        }
    }
	
	/**
	 * Null means the key is absent or its value could not be decoded.
	 */
	private Object getObject(String key) {
		String encodedObject = prefs.getString(key, null);
		if (encodedObject != null) {
			return deserialize(encodedObject);
		}
		return null;
	}

	/**
	 * commit() writes synchronously and reports whether the change was stored, unlike the apply()
	 * in saveObject.
	 */
	private boolean removeKey(String key) {
		return prefs.edit().remove(key).commit();
	}

	/**
	 * A value of another type under key makes getInt throw ClassCastException; that case returns
	 * defValue, just like a missing key.
	 */
	public int getInt(String key, int defValue) {
		try {
			return prefs.getInt(key, defValue);
		} catch (ClassCastException e) {
			e.printStackTrace();
			return defValue;
		}
	}

	/**
	 * Gets all saved objects from SharedPref store.
	 * 
	 * @return A list of objects of whatever type this shared pref file contains / was initialized with.
	 */
	public ArrayList getAllObjects() {
		ArrayList<Object> objects = new ArrayList<Object>();
		Map<String, ?> entries = prefs.getAll();
		Iterator<String> it = entries.keySet().iterator();
		while (it.hasNext()) {
			try {
				String key = it.next();
				// Integer entries written by putInt make getString throw ClassCastException. The
				// catch skips them and the loop goes on, and entries that fail to decode are
				// skipped too.
				String encodedObject = prefs.getString(key, null);
				if(encodedObject != null) {
					Object o = deserialize(encodedObject);
					if(o != null) {
						objects.add(o);
					}
				}
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
		return objects;
	}

	public boolean putInt(int newValue, String key) {
		SharedPreferences.Editor localEditor = prefs.edit();
		localEditor.putInt(key, newValue);
		return localEditor.commit();
	}

	/**
	 * For the login store only a LoginProfile argument is accepted. For the last-visited and
	 * tournament-search stores the argument is not inspected. A Club with an empty key returns
	 * null before any lookup.
	 */
	public Object load(Object paramObject) {
		String key = null;
		if (type == 201) {
			if (paramObject.getClass() == LoginProfile.class) {
				key = "LoginObject";
			} else {
				return null;
			}
		} else if (type == 401) {
			key = "LastVisitedObject";
		} else if (type == 501) {
			key = "TournamentSearchObject";
		} else {
			if (paramObject.getClass() == Tournament.class) {
				key = ((Tournament) paramObject).getKey();
			} else if (paramObject.getClass() == Player.class) {
				key = ((Player) paramObject).getKey();
			} else if (paramObject.getClass() == Club.class) {
				if (TextUtils.isEmpty(((Club) paramObject).getKey())) {
					return null;
				}
				key = ((Club) paramObject).getKey();
			} else {
				return null;
			}
		}
		return getObject(key);
	}

	public boolean clearAll() {
		return prefs.edit().clear().commit();
	}

	/**
	 * For the three fixed-key stores the argument is ignored and the single entry is deleted.
	 */
	public boolean remove(Object paramObject) {
		String key = null;
		if (type == 201) {
			key = "LoginObject";
		} else if (type == 401) {
			key = "LastVisitedObject";
		} else if (type == 501) {
			key = "TournamentSearchObject";
		} else {
			if (paramObject.getClass() == Tournament.class) {
				key = ((Tournament) paramObject).getKey();
			} else if (paramObject.getClass() == Player.class) {
				key = ((Player) paramObject).getKey();
			} else if (paramObject.getClass() == Club.class) {
				key = ((Club) paramObject).getKey();
			} else { // object not supported
				return false;
			}
		}
		return removeKey(key);
	}

	/**
	 * Chooses the key as load does, except that the last-visited store accepts only a
	 * LastVisitedInfo.
	 */
	public boolean save(Object paramObject) {
		String key = null;
		if (type == 201) {
			if (paramObject.getClass() == LoginProfile.class) {
				key = "LoginObject";
			} else {
				return false;
			}
		} else if (type == 401) {
			if (paramObject.getClass() == LastVisitedInfo.class) {
				key = "LastVisitedObject";
			} else {
				return false;
			}
		} else if (type == 501) {
			// Clearing commits synchronously before saveObject runs, so after a save this store
			// holds only the new search object.
			clearAll();
			key = "TournamentSearchObject";
		} else {
			if (paramObject.getClass() == Tournament.class) {
				key = ((Tournament) paramObject).getKey();
			} else if (paramObject.getClass() == Player.class) {
				key = ((Player) paramObject).getKey();
			} else if (paramObject.getClass() == Club.class) {
				if (TextUtils.isEmpty(((Club) paramObject).getKey())) {
					return false;
				}
				key = ((Club) paramObject).getKey();
			} else { // object not supported
				return false;
			}
		}
		return saveObject(paramObject, key);
	}
}
