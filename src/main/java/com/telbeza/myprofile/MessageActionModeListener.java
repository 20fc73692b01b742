/*
 * Drives the contextual action bar for multi-selection in a MyMessagesActivity list. When the mode
 * starts, it inflates the options_menu_mymessages menu. A delete or mark-as-read choice is
 * forwarded to the activity's applyMessageAction as code 3 or 2, and then the mode is finished.
 */
package com.telbeza.myprofile;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.telbeza.nbb.R;

class MessageActionModeListener implements AbsListView.MultiChoiceModeListener
{
	//Referencia a la actividad padre
	final MyMessagesActivity activity;

	MessageActionModeListener(MyMessagesActivity activity)
	{
		this.activity = activity;
	}	

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		// An unknown item id returns false without finishing the mode, so the selection stays
		// open.
		if(item.getItemId() == R.id.delete_message)
		{
			//Eliminar items seleccionados
			activity.applyMessageAction(3);
		}
		else if(item.getItemId() == R.id.markasread_message)
		{
			//Marcar todos los items seleccionados como leidos
			activity.applyMessageAction(2);
		}
		else
		{
			//Opción desconocida
			return false;
		}
		
		//Cerrar modo de acción contextual
		mode.finish();
		return true;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,
			long id, boolean checked)
	{
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.options_menu_mymessages, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) 
	{
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		// False tells the framework the menu was not changed here; it is built once in
		// onCreateActionMode.
		return false;
	}
}
